/*
 * Plain data holder with twenty-seven text fields and one list of unspecified element type. Each
 * getter returns the stored value and each setter replaces it without checks. Being Serializable,
 * an instance can travel in a Bundle or Intent extra. Every field is null until it is set.
 */
package com.peltario.mayiangel.bean;

import java.io.Serializable;
import java.util.List;

public class CompanyCreditBasicInfoBean implements Serializable {

    private String address;
    private String allRunItem;
    /**
     * busiScope1 and busiScope2 are two separate values, and nothing links them.
     */
    private String busiScope1;
    private String busiScope2;
    /**
     * Dates such as this one are kept as raw text; any parsing or formatting is up to the reader.
     */
    private String cancelDate;
    private String coCode;
    private String coName;
    private String creditCode;
    private String entName;
    private String entOrgCode;
    private String entType;
    private String fctCapAmt;
    /**
     * The upper-case suffix carries into the accessor names getIndustryCODE and setIndustryCODE.
     */
    private String industryCODE;
    private String industryName;
    private String offAreaCode;
    private String openDate;
    private String province;
    /**
     * Amounts and currency stay as strings too, so nothing is rounded here, and arithmetic needs
     * an explicit parse first.
     */
    private String regCapAmt;
    private String regCapCur;
    private String regNo;
    private String regOrg;
    private String revokeDate;
    /**
     * runDateFrom and runDateTo are independent strings; nothing checks that one comes before the
     * other.
     */
    private String runDateFrom;
    private String runDateTo;
    private String runItem;
    private String runStatus;
    private String userName;
    /**
     * The element type is unspecified, so callers must cast each element. Serializing the bean
     * needs the list and its elements to be Serializable themselves.
     */
    private List<?> nonEnterpriseOgrDetail;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAllRunItem() {
        return allRunItem;
    }

    public void setAllRunItem(String allRunItem) {
        this.allRunItem = allRunItem;
    }

    public String getBusiScope1() {
        return busiScope1;
    }

    public void setBusiScope1(String busiScope1) {
        this.busiScope1 = busiScope1;
    }

    public String getBusiScope2() {
        return busiScope2;
    }

    public void setBusiScope2(String busiScope2) {
        this.busiScope2 = busiScope2;
    }

    public String getCancelDate() {
        return cancelDate;
    }

    public void setCancelDate(String cancelDate) {
        this.cancelDate = cancelDate;
    }

    public String getCoCode() {
        return coCode;
    }

    public void setCoCode(String coCode) {
        this.coCode = coCode;
    }

    public String getCoName() {
        return coName;
    }

    public void setCoName(String coName) {
        this.coName = coName;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public String getEntOrgCode() {
        return entOrgCode;
    }

    public void setEntOrgCode(String entOrgCode) {
        this.entOrgCode = entOrgCode;
    }

    public String getEntType() {
        return entType;
    }

    public void setEntType(String entType) {
        this.entType = entType;
    }

    public String getFctCapAmt() {
        return fctCapAmt;
    }

    public void setFctCapAmt(String fctCapAmt) {
        this.fctCapAmt = fctCapAmt;
    }

    public String getIndustryCODE() {
        return industryCODE;
    }

    public void setIndustryCODE(String industryCODE) {
        this.industryCODE = industryCODE;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public String getOffAreaCode() {
        return offAreaCode;
    }

    public void setOffAreaCode(String offAreaCode) {
        this.offAreaCode = offAreaCode;
    }

    public String getOpenDate() {
        return openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getRegCapAmt() {
        return regCapAmt;
    }

    public void setRegCapAmt(String regCapAmt) {
        this.regCapAmt = regCapAmt;
    }

    public String getRegCapCur() {
        return regCapCur;
    }

    public void setRegCapCur(String regCapCur) {
        this.regCapCur = regCapCur;
    }

    public String getRegNo() {
        return regNo;
    }

    public void setRegNo(String regNo) {
        this.regNo = regNo;
    }

    public String getRegOrg() {
        return regOrg;
    }

    public void setRegOrg(String regOrg) {
        this.regOrg = regOrg;
    }

    public String getRevokeDate() {
        return revokeDate;
    }

    public void setRevokeDate(String revokeDate) {
        this.revokeDate = revokeDate;
    }

    public String getRunDateFrom() {
        return runDateFrom;
    }

    public void setRunDateFrom(String runDateFrom) {
        this.runDateFrom = runDateFrom;
    }

    public String getRunDateTo() {
        return runDateTo;
    }

    public void setRunDateTo(String runDateTo) {
        this.runDateTo = runDateTo;
    }

    public String getRunItem() {
        return runItem;
    }

    public void setRunItem(String runItem) {
        this.runItem = runItem;
    }

    public String getRunStatus() {
        return runStatus;
    }

    public void setRunStatus(String runStatus) {
        this.runStatus = runStatus;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this bean.
     */
    public List<?> getNonEnterpriseOgrDetail() {
        return nonEnterpriseOgrDetail;
    }

    /**
     * Stores the given reference as is; null is accepted.
     */
    public void setNonEnterpriseOgrDetail(List<?> nonEnterpriseOgrDetail) {
        this.nonEnterpriseOgrDetail = nonEnterpriseOgrDetail;
    }
}
