/*
 * Holds the shared string constants for custom chat messages. The first block names message kinds:
 * phone, BP, credit, refusal and recall prompts, group invite and phone exchange. The later blocks
 * name the attribute keys whose values those messages carry. Each constant is only a literal, so
 * changing a value means it no longer matches messages built with the old string.
 */
package com.hyphenate.easeui.model;

/**
 * 自定义消息常量
 */

public class MEaseCustomMessageConstant {

    /**
     * Constants from here down to EXCHANGE_PHONE name message kinds, not attribute keys.
     */
    public static final String SEND_PHONE = "send_phone"; // 电话消息
    public static final String REQUEST_BP = "request_bp";// 请求BP
    public static final String SENT_BP = "sent_bp"; // 发送BP
    public static final String REQUEST_CREDIT = "request_credit";// 请求授权征信
    public static final String SENT_CREDIT = "sent_credit"; // 发送征信
    public static final String REFUSE_RECALL = "refuse_recall"; // 拒绝并撤回
    public static final String REFUSE_RECALL_PROMPT_SEND = "refuse_recall_prompt_send";// 发送方的拒绝提示
    public static final String REFUSE_RECALL_PROMPT_RECEIVED = "refuse_recall_prompt_received";// 接收方的拒绝提示

    // 邀请群组
    public static final String GROUP_INVITE = "group_invite";
    // 群组邀请撤回
    public static final String GROUP_INVITE_RECALL = "group_invite_recall";

    // 发送交换手机号请求
    public static final String EXCHANGE_PHONE = "exchange_phone";

    // 键值对
    public static final String GROUP_TITLE = "group_name";
    /**
     * From here on, each value is an attribute key that is read or written on a message, not a
     * message kind.
     */
    public static final String GROUP_ID = "group_id";
    public static final String PHONE_TITLE = "phone_title";
    public static final String PHONE_CONTENT = "phone_content";
    public static final String PHONE_OWNER_NAME = "phone_owner_name";
    public static final String REQUEST_BP_TITLE = "request_bp_title";
    public static final String BP_TITLE = "bp_title";
    public static final String BP_CONTENT = "bp_content";
    public static final String BP_URL = "bp_url";
    public static final String CREDIT_TITLE = "credit_title";
    public static final String CREDIT_CONTENT = "credit_content";
    public static final String CREDIT_MEMBER_ID = "credit_member_id";
    public static final String CREDIT_VERIFY_KEY = "credit_verify_key";
    public static final String REQUEST_CREDIT_TITLE = "request_credit_title";

    // 键值对 -EXCHANGE_PHONE
    public static final String EXCHANGE_PHONE_NUMBER = "exchange_phone_number";
    /**
     * These EXCHANGE_PHONE_* keys belong only to the exchange-phone message kind, separate from
     * the PHONE_* keys used by phone messages.
     */
    public static final String EXCHANGE_PHONE_SEND_USER_NAME = "exchange_phone_send_user_name";
    public static final String EXCHANGE_PHONE_TITLE = "exchange_phone_title";


}
