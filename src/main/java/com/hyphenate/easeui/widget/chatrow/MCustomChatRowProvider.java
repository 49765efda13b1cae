/*
 * Maps custom text messages to chat row kinds for the chat list. The kind is picked by testing
 * boolean attributes in a fixed order. getCustomChatRowType turns the kind and the message
 * direction into a row number, and getCustomChatRow returns the matching presenter. The string
 * constants are the attribute keys that the row classes also read for their titles, contents,
 * phone data and group name.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.hyphenate.easeui.widget.presenter.MEaseChatRowBPPresenter;
import com.hyphenate.easeui.widget.presenter.MEaseChatRowCreditPresenter;
import com.hyphenate.easeui.widget.presenter.MEaseChatRowExchangePhonePresenter;
import com.hyphenate.easeui.widget.presenter.MEaseChatRowGroupInvitePresenter;
import com.hyphenate.easeui.widget.presenter.MEaseChatRowGroupInviteRecallPresenter;
import com.hyphenate.easeui.widget.presenter.MEaseChatRowPhonePresenter;
import com.hyphenate.easeui.widget.presenter.MEaseChatRowRefusePresenter;
import com.hyphenate.easeui.widget.presenter.MEaseChatRowRequestBPPresenter;
import com.hyphenate.easeui.widget.presenter.MEaseChatRowRequestCreditPresenter;

public class MCustomChatRowProvider implements EaseCustomChatRowProvider {

  /**
   * REQUEST_BP and SENT_BP are flags that select a kind here; BP_TITLE and BP_CONTENT are the keys
   * MEaseChatRowBP reads to fill its bubble.
   */
  public final static String REQUEST_BP = "request_bp";
  public final static String SENT_BP = "sent_bp";
  public final static String BP_TITLE = "bp_title";
  public final static String BP_CONTENT = "bp_content";

  public final static String REQUEST_CREDIT = "request_credit";
  public final static String SENT_CREDIT = "sent_credit";
  public final static String CREDIT_TITLE = "credit_title";
  public final static String CREDIT_CONTENT = "credit_content";

  /**
   * EXCHANGE_PHONE selects the kind; the other three keys carry the title, the phone number and
   * the sender name that MEaseChatRowExchangePhone shows once the user agrees.
   */
  public final static String EXCHANGE_PHONE = "exchange_phone";
  public final static String EXCHANGE_PHONE_TITLE = "exchange_phone_title";
  public final static String EXCHANGE_PHONE_NUMBER = "exchange_phone_number";
  public final static String EXCHANGE_PHONE_SEND_USER_NAME = "exchange_phone_send_user_name";

  /**
   * The first four are flags for the remaining kinds, while GROUP_NAME is read as the title of the
   * group invite row.
   */
  public final static String SEND_PHONE = "send_phone";
  public final static String REFUSE_RECALL = "refuse_recall";
  public static final String GROUP_INVITE = "group_invite";
  public static final String GROUP_INVITE_RECALL = "group_invite_recall";
  public static final String GROUP_NAME = "group_name";

  @Override
  public int getCustomChatRowTypeCount() {
    // number of distinct custom chat row types (sent and received for each kind)
    return 18;
  }

  @Override
  public int getCustomChatRowType(EMMessage message) {
    // Stays 0 when the message is not text or carries none of the flags.
    int type = 0;
    // Flags are tested in the same order as in getCustomChatRow, so if a message carries two flags
    // the first match wins in both methods. The two orders must change together, or a row number
    // and its presenter would disagree.
    if (message.getType() == EMMessage.Type.TXT) {
      if (message.getBooleanAttribute(SEND_PHONE, false)) {
        // Each kind takes an odd number when sent and the next even number when received, so the
        // numbers run from 1 to 18. For example, a received SEND_PHONE message gives 2 and a sent
        // one gives 1.
        type = (message.direct() == EMMessage.Direct.RECEIVE) ? 2 : 1;
      } else if (message.getBooleanAttribute(SENT_BP, false)) {
        type = (message.direct() == EMMessage.Direct.RECEIVE) ? 4 : 3;
      } else if (message.getBooleanAttribute(GROUP_INVITE, false)) {
        type = (message.direct() == EMMessage.Direct.RECEIVE) ? 6 : 5;
      } else if (message.getBooleanAttribute(REQUEST_BP, false)) {
        // A message flagged with both SENT_BP and REQUEST_BP never reaches this branch, because
        // SENT_BP is tested first.
        type = (message.direct() == EMMessage.Direct.RECEIVE) ? 8 : 7;
      } else if (message.getBooleanAttribute(REQUEST_CREDIT, false)) {
        type = (message.direct() == EMMessage.Direct.RECEIVE) ? 10 : 9;
      } else if (message.getBooleanAttribute(GROUP_INVITE_RECALL, false)) {
        type = (message.direct() == EMMessage.Direct.RECEIVE) ? 12 : 11;
      } else if (message.getBooleanAttribute(SENT_CREDIT, false)) {
        type = (message.direct() == EMMessage.Direct.RECEIVE) ? 14 : 13;
      } else if (message.getBooleanAttribute(REFUSE_RECALL, false)) {
        type = (message.direct() == EMMessage.Direct.RECEIVE) ? 16 : 15;
      } else if (message.getBooleanAttribute(EXCHANGE_PHONE, false)) {
        type = (message.direct() == EMMessage.Direct.RECEIVE) ? 18 : 17;
      }

    }
    return type;
  }

  @Override
  public EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
    // A new presenter is built on each call, and direction is not checked here because each row
    // class picks its own sent or received layout.
    if (message.getType() == EMMessage.Type.TXT) {
      if (message.getBooleanAttribute(SEND_PHONE, false)) {
        return new MEaseChatRowPhonePresenter();
      } else if (message.getBooleanAttribute(SENT_BP, false)) {
        return new MEaseChatRowBPPresenter();
      } else if (message.getBooleanAttribute(GROUP_INVITE, false)) {
        return new MEaseChatRowGroupInvitePresenter();
      } else if (message.getBooleanAttribute(REQUEST_BP, false)) {
        return new MEaseChatRowRequestBPPresenter();
      } else if (message.getBooleanAttribute(REQUEST_CREDIT, false)) {
        return new MEaseChatRowRequestCreditPresenter();
      } else if (message.getBooleanAttribute(GROUP_INVITE_RECALL, false)) {
        return new MEaseChatRowGroupInviteRecallPresenter();
      } else if (message.getBooleanAttribute(SENT_CREDIT, false)) {
        return new MEaseChatRowCreditPresenter();
      } else if (message.getBooleanAttribute(REFUSE_RECALL, false)) {
        return new MEaseChatRowRefusePresenter();
      } else if (message.getBooleanAttribute(EXCHANGE_PHONE, false)) {
        return new MEaseChatRowExchangePhonePresenter();
      }
    }

    // Non-text messages, and text messages with none of the flags, get null.
    return null;
  }

}
