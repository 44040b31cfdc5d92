/*
 * Turns server error responses into ErrorType values and into text shown to the user.
 * extractErrorMessage and collectMessages walk a parsed JSON error body to gather code strings and
 * message strings. extractErrorMessage ranks its codes through parseErrorCode, and
 * parseErrorMessage maps free text the same way, each by exact match after normalizing the input.
 * fromHttpStatus derives a type from a status code and request path, getUserMessage renders a type
 * in Chinese or English, and extractFieldErrors maps validation-error arrays onto FieldError
 * entries. Every member is static and the only shared state is the fixed knownCodes set, so the
 * methods can be called in any order.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Declared abstract and holding only static members, so it is used through the class and never
 * instantiated here.
 */
public abstract class ErrorMessages {
   /**
    * Built once during class initialization from this fixed list, so a constant added to
    * ErrorType is not a member unless it is listed here. Membership does not track
    * parseErrorCode. That method can return CONFLICT, FORBIDDEN or SESSION_EXPIRED, which are
    * absent here. It never returns NETWORK, TIMEOUT or any DISCOUNT_ member.
    */
   public static final Set knownCodes;

   static {
      // setOf over this array keeps the listed order when iterated and would drop repeats; the
      // list has none, so the set holds 28 members. Besides the types named above, fromHttpStatus
      // can return UNKNOWN, INVALID_REQUEST and FEED_EXPIRED, and parseErrorCode can return
      // INVALID_REQUEST, FEED_EXPIRED and the PAYMENT_ types, none of which are in the set.
      knownCodes = SetsKt.setOf(new ErrorType[]{ErrorType.INVALID_CREDENTIALS, ErrorType.ACCOUNT_EXISTS, ErrorType.ACCOUNT_BANNED, ErrorType.ACCOUNT_PENDING_DELETION, ErrorType.ACCOUNT_DELETED, ErrorType.ACCOUNT_DELETION_EXPIRED, ErrorType.USERNAME_FORMAT, ErrorType.PASSWORD_TOO_SHORT, ErrorType.INVALID_INVITE, ErrorType.LOCKED, ErrorType.RATE_LIMITED, ErrorType.DEVICE_ACCOUNT_LIMIT_REACHED, ErrorType.NETWORK, ErrorType.TIMEOUT, ErrorType.SERVER, ErrorType.NOT_FOUND, ErrorType.VIDEO_UNAVAILABLE, ErrorType.REGION_UNAVAILABLE, ErrorType.INSUFFICIENT_BALANCE, ErrorType.DISCOUNT_INVALID, ErrorType.DISCOUNT_WRONG_DRAMA, ErrorType.DISCOUNT_DISABLED, ErrorType.DISCOUNT_EXPIRED, ErrorType.DISCOUNT_EXHAUSTED, ErrorType.DISCOUNT_NOT_NEEDED, ErrorType.DISCOUNT_ALREADY_OWNED, ErrorType.DISCOUNT_WHOLE_ONLY, ErrorType.DISCOUNT_PRICE_CHANGED});
   }

   /**
    * Returns a code string, not message text. It gathers candidate codes from this object and from
    * objects nested under detail and error, ranks them in three passes, and returns null only when
    * no candidate was found at any depth.
    */
   public static final String extractErrorMessage(JsonObject json) {
      // The order of these keys is the tie-break inside each ranking pass: when businessCode and
      // code both hold mappable codes, the businessCode value wins because it is added first.
      Iterable codeKeys = CollectionsKt.listOf(new String[]{"businessCode", "businesscode", "business_code", "errorCode", "error_code", "code"});
      ArrayList codes = new ArrayList<>();
      Iterator iterator = codeKeys.iterator();

      while (iterator.hasNext()) {
         // A missing key gives null and an object or array under a code key fails the instanceof
         // test, so neither adds a candidate here; only primitive values count.
         Object value = json.get((String) iterator.next());
         JsonPrimitive primitive;
         if (value instanceof JsonPrimitive) {
            primitive = (JsonPrimitive) value;
         } else {
            primitive = null;
         }

         String code = null;
         if (primitive != null) {
            // JsonNull is itself a JsonPrimitive, so this check keeps a JSON null from becoming a
            // candidate. Numbers and booleans are kept as their literal text, e.g. 1001 becomes
            // the candidate "1001".
            if (!(primitive instanceof JsonNull)) {
               code = primitive.getContent();
            }
         }

         if (code != null) {
            codes.add(code);
         }
      }

      // Only objects under these two keys are searched; an array or string under detail or error
      // is ignored here, though collectMessages does read them.
      Iterable nestedKeys = CollectionsKt.listOf(new String[]{"detail", "error"});
      ArrayList nestedObjects = new ArrayList<>();
      for (String key : (Iterable<String>) nestedKeys) {
         Object value = json.get(key);
         JsonObject nested;
         if (value instanceof JsonObject) {
            nested = (JsonObject) value;
         } else {
            nested = null;
         }

         if (nested != null) {
            nestedObjects.add(nested);
         }
      }

      ArrayList nestedCodes = new ArrayList<>();
      for (JsonObject nested : (ArrayList<JsonObject>) nestedObjects) {
         // The recursive call applies the full three-pass ranking inside the nested object and
         // returns just its winner, so each nested object contributes at most one candidate to
         // this level. Nesting is followed to any depth.
         String code = extractErrorMessage(nested);
         if (code != null) {
            nestedCodes.add(code);
         }
      }

      // Top-level codes come first, then the nested winners in detail-then-error order. The cast
      // relies on plus building a new ArrayList from the two inputs.
      ArrayList candidates = (ArrayList) CollectionsKt.plus((java.util.Collection) codes, (Iterable) nestedCodes);

      // Prefer a code that maps to a known error type, then any non-numeric code, then the first one.
      for (Object candidate : candidates) {
         // First pass: the earliest candidate that parseErrorCode recognizes. Example:
         // {"code":"401","error":{"code":"token-expired"}} gives candidates
         // ["401","token-expired"]; "401" maps to nothing, "token-expired" normalizes to
         // TOKEN_EXPIRED, so "token-expired" is returned as written, not normalized.
         if (parseErrorCode((String) candidate) != null) {
            return (String) candidate;
         }
      }

      for (Object candidate : candidates) {
         // Second pass: the earliest candidate that is not an Int, so "E_AUTH" beats an earlier
         // "1001". Text that does not fit in an Int, such as "99999999999" or "3.5", also counts
         // as non-numeric here, while "-5" counts as numeric.
         if (StringsKt.toIntOrNull((String) candidate) == null) {
            return (String) candidate;
         }
      }

      // Last resort: only numeric candidates remain, so the first of them is returned; with no
      // candidates at all, as for {"msg":"failed"}, the result is null.
      return (String) CollectionsKt.firstOrNull((List) candidates);
   }

   /**
    * Maps a machine code onto ErrorType after normalizing case, surrounding whitespace and
    * hyphens. Codes it does not know, including every purely numeric code, give null.
    */
   public static final ErrorType parseErrorCode(String code) {
      // Trimming first lets padded values such as " LOCKED " match.
      String trimmed = StringsKt.trim((CharSequence) code).toString();
      Locale locale = Locale.ROOT;
      String normalized = trimmed.toUpperCase(locale);
      // Only hyphens are rewritten: "token-expired" becomes TOKEN_EXPIRED and maps to
      // SESSION_EXPIRED, but "token expired" keeps its space and matches nothing.
      normalized = normalized.replace('-', '_');
      ErrorType result;
      // Matching is exact on the whole normalized string, with several aliases per type, e.g.
      // UNAUTHORIZED, TOKEN_EXPIRED, INVALID_TOKEN and SESSION_EXPIRED all give SESSION_EXPIRED. A
      // prefix or extra suffix such as LOCKED_EPISODE is not recognized.
      switch (normalized) {
         case "ACCOUNT_ALREADY_EXISTS":
            result = ErrorType.ACCOUNT_EXISTS;
            break;
         case "USER_ALREADY_EXISTS":
            result = ErrorType.ACCOUNT_EXISTS;
            break;
         case "ACCOUNT_EXISTS":
            result = ErrorType.ACCOUNT_EXISTS;
            break;
         case "USERNAME_EXISTS":
            result = ErrorType.ACCOUNT_EXISTS;
            break;
         case "CONFLICT":
            result = ErrorType.CONFLICT;
            break;
         case "ACCOUNT_BANNED":
            result = ErrorType.ACCOUNT_BANNED;
            break;
         case "USER_BANNED":
            result = ErrorType.ACCOUNT_BANNED;
            break;
         case "BANNED":
            result = ErrorType.ACCOUNT_BANNED;
            break;
         case "INVALID_CREDENTIALS":
            result = ErrorType.INVALID_CREDENTIALS;
            break;
         case "BAD_CREDENTIALS":
            result = ErrorType.INVALID_CREDENTIALS;
            break;
         case "WRONG_PASSWORD":
            result = ErrorType.INVALID_CREDENTIALS;
            break;
         case "INVALID_PASSWORD":
            result = ErrorType.INVALID_CREDENTIALS;
            break;
         case "DELETED_PENDING":
            result = ErrorType.ACCOUNT_PENDING_DELETION;
            break;
         case "ACCOUNT_PENDING_DELETION":
            result = ErrorType.ACCOUNT_PENDING_DELETION;
            break;
         case "PENDING_DELETION":
            result = ErrorType.ACCOUNT_PENDING_DELETION;
            break;
         case "ACCOUNT_DELETED":
            result = ErrorType.ACCOUNT_DELETED;
            break;
         case "ACCOUNT_DELETION_EXPIRED":
            result = ErrorType.ACCOUNT_DELETION_EXPIRED;
            break;
         case "USERNAME_FORMAT":
            result = ErrorType.USERNAME_FORMAT;
            break;
         case "INVALID_USERNAME":
            result = ErrorType.USERNAME_FORMAT;
            break;
         case "PASSWORD_TOO_SHORT":
            result = ErrorType.PASSWORD_TOO_SHORT;
            break;
         case "INVALID_INVITE_CODE":
            result = ErrorType.INVALID_INVITE;
            break;
         case "INVALID_INVITE":
            result = ErrorType.INVALID_INVITE;
            break;
         case "CONTENT_LOCKED":
            result = ErrorType.LOCKED;
            break;
         case "EPISODE_LOCKED":
            result = ErrorType.LOCKED;
            break;
         case "LOCKED":
            result = ErrorType.LOCKED;
            break;
         case "NOT_UNLOCKED":
            result = ErrorType.LOCKED;
            break;
         case "PERMISSION_DENIED":
            result = ErrorType.FORBIDDEN;
            break;
         case "FORBIDDEN":
            result = ErrorType.FORBIDDEN;
            break;
         case "UNAUTHORIZED":
            result = ErrorType.SESSION_EXPIRED;
            break;
         case "TOKEN_EXPIRED":
            result = ErrorType.SESSION_EXPIRED;
            break;
         case "INVALID_TOKEN":
            result = ErrorType.SESSION_EXPIRED;
            break;
         case "SESSION_EXPIRED":
            result = ErrorType.SESSION_EXPIRED;
            break;
         case "INVALID_REQUEST":
            result = ErrorType.INVALID_REQUEST;
            break;
         case "VALIDATION_ERROR":
            result = ErrorType.INVALID_REQUEST;
            break;
         case "FEED_EXPIRED":
            result = ErrorType.FEED_EXPIRED;
            break;
         case "FEED_SESSION_EXPIRED":
            result = ErrorType.FEED_EXPIRED;
            break;
         case "PAYMENT_REQUEST_CONFLICT":
            result = ErrorType.PAYMENT_REQUEST_CONFLICT;
            break;
         case "PAYMENT_CHECKOUT_UNAVAILABLE":
            result = ErrorType.PAYMENT_CHECKOUT_UNAVAILABLE;
            break;
         case "PAYMENT_UNCONFIRMED":
            result = ErrorType.PAYMENT_UNCONFIRMED;
            break;
         case "PAYMENT_PENDING":
            result = ErrorType.PAYMENT_PENDING;
            break;
         case "PENDING_PAYMENT":
            result = ErrorType.PAYMENT_PENDING;
            break;
         case "PAYMENT_FAILED":
            result = ErrorType.PAYMENT_FAILED;
            break;
         case "RATE_LIMITED":
            result = ErrorType.RATE_LIMITED;
            break;
         case "RATE_LIMIT_EXCEEDED":
            result = ErrorType.RATE_LIMITED;
            break;
         case "TOO_MANY_REQUESTS":
            result = ErrorType.RATE_LIMITED;
            break;
         case "NOT_FOUND":
            result = ErrorType.NOT_FOUND;
            break;
         case "VIDEO_NOT_READY":
            result = ErrorType.VIDEO_UNAVAILABLE;
            break;
         case "VIDEO_UNAVAILABLE":
            result = ErrorType.VIDEO_UNAVAILABLE;
            break;
         case "INSUFFICIENT_BALANCE":
            result = ErrorType.INSUFFICIENT_BALANCE;
            break;
         case "INSUFFICIENT_COINS":
            result = ErrorType.INSUFFICIENT_BALANCE;
            break;
         case "INTERNAL_SERVER_ERROR":
            result = ErrorType.SERVER;
            break;
         case "SERVICE_UNAVAILABLE":
            result = ErrorType.SERVER;
            break;
         case "SERVER_ERROR":
            result = ErrorType.SERVER;
            break;
         // A null result is what extractErrorMessage's first pass reads as an unrecognized code.
         default:
            result = null;
      }

      return result;
   }

   /**
    * Picks the text by the constant's ordinal, so each case number is tied to the declaration
    * order of ErrorType. Inserting or reordering constants there silently swaps messages. A null
    * type throws NullPointerException before the switch. When useChinese is false, the English
    * text is returned.
    */
   public static final String getUserMessage(ErrorType type, boolean useChinese) {
      String message;
      switch (type.ordinal()) {
         // Each case picks the Chinese literal when useChinese is true and returns at once, so no
         // case falls through to the next one.
         case 0:
            if (useChinese) {
               message = "账号或密码错误，请检查后重试";
            } else {
               message = "Incorrect account or password. Check your details and try again.";
            }

            return message;
         case 1:
            if (useChinese) {
               message = "账号已存在，请直接登录或使用其他账号注册";
            } else {
               message = "This account already exists. Sign in or use a different account.";
            }

            return message;
         case 2:
            if (useChinese) {
               message = "登录已过期，请重新登录";
            } else {
               message = "Your session has expired. Please sign in again.";
            }

            return message;
         case 3:
            if (useChinese) {
               message = "账号已被封禁，如有疑问请联系客服";
            } else {
               message = "This account is banned. Contact support for help.";
            }

            return message;
         case 4:
            if (useChinese) {
               message = "账号状态不可用，请联系客服";
            } else {
               message = "This account is unavailable. Contact support for help.";
            }

            return message;
         case 5:
            if (useChinese) {
               message = "请求过于频繁，请稍后再试";
            } else {
               message = "Too many requests. Please wait and try again.";
            }

            return message;
         case 6:
            if (useChinese) {
               message = "网络连接不可用，请检查网络后重试";
            } else {
               message = "Cannot connect. Check your internet connection and try again.";
            }

            return message;
         case 7:
            if (useChinese) {
               message = "请求超时，请稍后重试";
            } else {
               message = "The request timed out. Please try again.";
            }

            return message;
         case 8:
            if (useChinese) {
               message = "服务暂时不可用，请稍后重试";
            } else {
               message = "The service is temporarily unavailable. Please try again later.";
            }

            return message;
         case 9:
            if (useChinese) {
               message = "暂无权限进行此操作，请确认账号状态或联系客服";
            } else {
               message = "You do not have permission. Check your account or contact support.";
            }

            return message;
         case 10:
            if (useChinese) {
               message = "内容不存在或已下架，请返回后刷新";
            } else {
               message = "This content is unavailable. Go back and refresh.";
            }

            return message;
         case 11:
            if (useChinese) {
               message = "请求未能完成，请检查填写内容后重试";
            } else {
               message = "The request could not be completed. Check your details and try again.";
            }

            return message;
         case 12:
            if (useChinese) {
               message = "当前状态已变化，请刷新后重试";
            } else {
               message = "The current state has changed. Refresh and try again.";
            }

            return message;
         case 13:
            if (useChinese) {
               message = "无法保存或读取本地数据，请检查设备空间后重试";
            } else {
               message = "Cannot read or save local data. Check your device storage and try again.";
            }

            return message;
         case 14:
            if (useChinese) {
               message = "视频暂时无法播放，请重试或切换其他剧集";
            } else {
               message = "This video cannot be played right now. Retry or choose another episode.";
            }

            return message;
         case 15:
            if (useChinese) {
               message = "暂时无法完成请求，请重试；如仍有问题请联系客服";
            } else {
               message = "The request could not be completed. Try again or contact support if it continues.";
            }

            return message;
         case 16:
            if (useChinese) {
               message = "余额不足，请充值后重试";
            } else {
               message = "Not enough coins. Recharge your balance and try again.";
            }

            return message;
         case 17:
            if (useChinese) {
               message = "推荐内容已过期，请刷新后继续观看";
            } else {
               message = "Your feed has expired. Refresh to keep watching.";
            }

            return message;
         case 18:
            if (useChinese) {
               message = "视频暂未上线，敬请期待";
            } else {
               message = "This video is not available yet. Please check back later.";
            }

            return message;
         case 19:
            if (useChinese) {
               message = "本地区不提供";
            } else {
               message = "This content is not available in your region.";
            }

            return message;
         case 20:
            if (useChinese) {
               message = "已有待支付订单，请先完成或取消该订单";
            } else {
               message = "You have a pending payment. Complete or cancel it before starting another.";
            }

            return message;
         case 21:
            if (useChinese) {
               message = "该支付请求已用于其他套餐，请重新选择套餐后重试";
            } else {
               message = "This payment request was used for another package. Select your package again and retry.";
            }

            return message;
         case 22:
            if (useChinese) {
               message = "订单状态未确认，请刷新订单后重试，勿重复支付";
            } else {
               message = "Your order status is not confirmed. Refresh your orders and try again; do not pay twice.";
            }

            return message;
         case 23:
            if (useChinese) {
               message = "支付失败或已退款，可重新充值";
            } else {
               message = "Payment failed or was refunded. You can try topping up again.";
            }

            return message;
         case 24:
            if (useChinese) {
               message = "无法打开支付页面，请安装支付宝后重试";
            } else {
               message = "Cannot open checkout. Install Alipay and try again.";
            }

            return message;
         // Cases 4, 25 and 26 carry identical text in both languages, so a user cannot tell these
         // three types apart from the message alone.
         case 25:
            if (useChinese) {
               message = "账号状态不可用，请联系客服";
            } else {
               message = "This account is unavailable. Contact support for help.";
            }

            return message;
         case 26:
            if (useChinese) {
               message = "账号状态不可用，请联系客服";
            } else {
               message = "This account is unavailable. Contact support for help.";
            }

            return message;
         // The 3–20 character range and the allowed character classes appear only in this wording;
         // nothing in this class checks a username against them.
         case 27:
            if (useChinese) {
               message = "用户名需为 3–20 位，只能使用英文字母、数字或下划线";
            } else {
               message = "Use 3–20 English letters, digits, or underscores for your username.";
            }

            return message;
         // The 8-character minimum is stated in the text only; no length check happens here.
         case 28:
            if (useChinese) {
               message = "密码至少需要 8 位，请补充后重试";
            } else {
               message = "Use at least 8 characters for your password.";
            }

            return message;
         case 29:
            if (useChinese) {
               message = "邀请码无效，请核对后重试";
            } else {
               message = "The invite code is invalid. Check it and try again.";
            }

            return message;
         case 30:
            if (useChinese) {
               message = "内容尚未解锁，请先解锁后再试";
            } else {
               message = "This content is locked. Unlock it and try again.";
            }

            return message;
         case 31:
            if (useChinese) {
               message = "折扣码不存在";
            } else {
               message = "Discount code not found.";
            }

            return message;
         case 32:
            if (useChinese) {
               message = "折扣码属于其他剧集";
            } else {
               message = "This code belongs to a different series.";
            }

            return message;
         case 33:
            if (useChinese) {
               message = "折扣码已停用";
            } else {
               message = "This discount code was disabled.";
            }

            return message;
         case 34:
            if (useChinese) {
               message = "折扣码已过期";
            } else {
               message = "This discount code has expired.";
            }

            return message;
         case 35:
            if (useChinese) {
               message = "折扣码已用完";
            } else {
               message = "This discount code has no uses left.";
            }

            return message;
         case 36:
            if (useChinese) {
               message = "该剧无需使用折扣码";
            } else {
               message = "This series doesn’t require a discount code.";
            }

            return message;
         case 37:
            if (useChinese) {
               message = "已解锁整剧";
            } else {
               message = "You’ve already unlocked the full series.";
            }

            return message;
         case 38:
            if (useChinese) {
               message = "折扣码仅适用于整剧解锁";
            } else {
               message = "Discount codes can only be used to unlock the full series.";
            }

            return message;
         case 39:
            if (useChinese) {
               message = "价格已变化，请重新验证折扣码";
            } else {
               message = "The price changed. Verify the discount code again.";
            }

            return message;
         case 40:
            if (useChinese) {
               message = "该设备今日注册或登录的账号数量已达上限";
            } else {
               message = "This device has reached its daily limit for accounts registered or signed in.";
            }

            return message;
         // An ordinal above 40 ends here and throws, so a constant added to ErrorType without a
         // matching case gets no message.
         default:
            throw new NoWhenBranchMatchedException();
      }
   }

   /**
    * Maps free text from the server onto an ErrorType by exact whole-string match after
    * normalization. A message with any extra or missing words returns null.
    */
   public static final ErrorType parseErrorMessage(String text) {
      // Trailing punctuation is stripped so messages match with or without it.
      String normalized = StringsKt.trimEnd(StringsKt.trim((CharSequence) text).toString(), '.', '!', '?', '\u3002', '\uff01', '\uff1f', ':', '\uff1a').toLowerCase(Locale.ROOT);
      ErrorType result;
      // Whitespace is trimmed before trailing punctuation is removed and nothing is trimmed
      // afterwards. "Too many requests. Please wait and try again." loses its final period, keeps
      // its inner one, and matches the rate-limit case. "wrong password ." keeps a trailing space
      // after the period is dropped and matches nothing.
      switch (normalized) {
         case "\u8d26\u53f7\u6216\u5bc6\u7801\u9519\u8bef":
            result = ErrorType.INVALID_CREDENTIALS;
            break;
         case "account deleted":
            result = ErrorType.ACCOUNT_DELETED;
            break;
         case "account pending deletion":
            result = ErrorType.ACCOUNT_PENDING_DELETION;
            break;
         case "\u5df2\u6709\u5f85\u652f\u4ed8\u8ba2\u5355\uff0c\u8bf7\u5148\u652f\u4ed8\u6216\u5173\u95ed\u6240\u6709\u5f85\u652f\u4ed8\u8ba2\u5355":
            result = ErrorType.PAYMENT_PENDING;
            break;
         case "\u8bf7\u5148\u89e3\u9501\u672c\u96c6":
            result = ErrorType.LOCKED;
            break;
         case "\u9700\u8981\u5148\u89e3\u9501\u624d\u80fd\u64ad\u653e":
            result = ErrorType.LOCKED;
            break;
         case "wrong password":
            result = ErrorType.INVALID_CREDENTIALS;
            break;
         case "\u51b7\u5374\u671f\u5df2\u8fc7\uff0c\u65e0\u6cd5\u64a4\u9500":
            result = ErrorType.ACCOUNT_DELETION_EXPIRED;
            break;
         case "account has been banned":
            result = ErrorType.ACCOUNT_BANNED;
            break;
         case "\u65e0\u6548\u7684\u9080\u8bf7\u7801":
            result = ErrorType.INVALID_INVITE;
            break;
         case "\u7528\u6237\u540d\u6216\u5bc6\u7801\u9519\u8bef":
            result = ErrorType.INVALID_CREDENTIALS;
            break;
         case "\u8d26\u53f7\u5df2\u88ab\u5c01\u7981":
            result = ErrorType.ACCOUNT_BANNED;
            break;
         case "wrong username or password":
            result = ErrorType.INVALID_CREDENTIALS;
            break;
         case "\u4ef7\u683c\u5df2\u53d8\u5316\uff0c\u8bf7\u91cd\u65b0\u9a8c\u8bc1\u6298\u6263\u7801":
            result = ErrorType.DISCOUNT_PRICE_CHANGED;
            break;
         case "incorrect account or password":
            result = ErrorType.INVALID_CREDENTIALS;
            break;
         // The inner ". " is part of the key; only punctuation at the very end of the text is
         // stripped.
         case "too many requests. please wait and try again":
            result = ErrorType.RATE_LIMITED;
            break;
         case "\u63a8\u8350\u4f1a\u8bdd\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u5f00\u59cb":
            result = ErrorType.FEED_EXPIRED;
            break;
         case "\u8bf7\u6c42\u7f16\u53f7\u5df2\u7528\u4e8e\u5176\u4ed6\u5957\u9910":
            result = ErrorType.PAYMENT_REQUEST_CONFLICT;
            break;
         case "invalid invite code":
            result = ErrorType.INVALID_INVITE;
            break;
         case "\u652f\u4ed8\u5931\u8d25\u6216\u5df2\u9000\u6b3e\uff0c\u53ef\u91cd\u65b0\u5145\u503c":
            result = ErrorType.PAYMENT_FAILED;
            break;
         case "account already exists":
            result = ErrorType.ACCOUNT_EXISTS;
            break;
         case "\u660e\u661f\u4e0d\u5b58\u5728":
            result = ErrorType.NOT_FOUND;
            break;
         case "your feed has expired. refresh to keep watching":
            result = ErrorType.FEED_EXPIRED;
            break;
         case "\u6298\u6263\u7801\u5c5e\u4e8e\u5176\u4ed6\u5267\u96c6":
            result = ErrorType.DISCOUNT_WRONG_DRAMA;
            break;
         case "\u6298\u6263\u7801\u4e0d\u5b58\u5728":
            result = ErrorType.DISCOUNT_INVALID;
            break;
         case "\u6298\u6263\u7801\u5df2\u505c\u7528":
            result = ErrorType.DISCOUNT_DISABLED;
            break;
         case "\u6298\u6263\u7801\u5df2\u7528\u5b8c":
            result = ErrorType.DISCOUNT_EXHAUSTED;
            break;
         case "\u6298\u6263\u7801\u5df2\u8fc7\u671f":
            result = ErrorType.DISCOUNT_EXPIRED;
            break;
         case "\u5957\u9910\u4e0d\u5b58\u5728\u6216\u4e0d\u53ef\u8d2d\u4e70":
            result = ErrorType.NOT_FOUND;
            break;
         case "\u5df2\u6709\u5f85\u652f\u4ed8\u8ba2\u5355":
            result = ErrorType.PAYMENT_PENDING;
            break;
         case "\u8d26\u53f7\u5df2\u5220\u9664":
            result = ErrorType.ACCOUNT_DELETED;
            break;
         case "\u8d26\u53f7\u5df2\u5b58\u5728":
            result = ErrorType.ACCOUNT_EXISTS;
            break;
         case "\u8d26\u53f7\u5df2\u5c01\u7981":
            result = ErrorType.ACCOUNT_BANNED;
            break;
         case "\u8d26\u53f7\u5f85\u5220\u9664":
            result = ErrorType.ACCOUNT_PENDING_DELETION;
            break;
         case "wrong account or password":
            result = ErrorType.INVALID_CREDENTIALS;
            break;
         case "\u5957\u9910\u4e0d\u5b58\u5728\u6216\u5df2\u4e0b\u67b6":
            result = ErrorType.NOT_FOUND;
            break;
         case "\u672c\u96c6\u5df2\u4e0b\u67b6\uff0c\u6682\u65e0\u6cd5\u64ad\u653e":
            result = ErrorType.NOT_FOUND;
            break;
         case "insufficient coins":
            result = ErrorType.INSUFFICIENT_BALANCE;
            break;
         case "\u672a\u89e3\u9501":
            result = ErrorType.LOCKED;
            break;
         case "\u8ba2\u5355\u72b6\u6001\u672a\u786e\u8ba4\uff0c\u8bf7\u91cd\u8bd5":
            result = ErrorType.PAYMENT_UNCONFIRMED;
            break;
         case "not unlocked":
            result = ErrorType.LOCKED;
            break;
         case "invalid login credentials":
            result = ErrorType.INVALID_CREDENTIALS;
            break;
         case "insufficient balance":
            result = ErrorType.INSUFFICIENT_BALANCE;
            break;
         case "account banned":
            result = ErrorType.ACCOUNT_BANNED;
            break;
         case "\u6298\u6263\u7801\u4ec5\u9002\u7528\u4e8e\u6574\u5267\u89e3\u9501":
            result = ErrorType.DISCOUNT_WHOLE_ONLY;
            break;
         case "\u8be5\u5267\u65e0\u9700\u4f7f\u7528\u6298\u6263\u7801":
            result = ErrorType.DISCOUNT_NOT_NEEDED;
            break;
         case "\u8d26\u53f7\u6682\u4e0d\u53ef\u7528\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d":
            result = ErrorType.ACCOUNT_PENDING_DELETION;
            break;
         case "username already exists":
            result = ErrorType.ACCOUNT_EXISTS;
            break;
         case "\u901a\u77e5\u4e0d\u5b58\u5728":
            result = ErrorType.NOT_FOUND;
            break;
         case "\u4f59\u989d\u4e0d\u8db3":
            result = ErrorType.INSUFFICIENT_BALANCE;
            break;
         case "\u5267\u4e0d\u5b58\u5728":
            result = ErrorType.NOT_FOUND;
            break;
         // Text naming both account states resolves to ACCOUNT_PENDING_DELETION, so this wording
         // never yields ACCOUNT_DELETED.
         case "account deleted or pending deletion":
            result = ErrorType.ACCOUNT_PENDING_DELETION;
            break;
         case "invalid password":
            result = ErrorType.INVALID_CREDENTIALS;
            break;
         case "\u8d26\u53f7\u5df2\u5220\u9664\u6216\u5f85\u5220\u9664":
            result = ErrorType.ACCOUNT_PENDING_DELETION;
            break;
         case "\u8bf7\u6c42\u8fc7\u4e8e\u9891\u7e41\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5":
            result = ErrorType.RATE_LIMITED;
            break;
         case "\u9080\u8bf7\u7801\u65e0\u6548":
            result = ErrorType.INVALID_INVITE;
            break;
         case "invalid credentials":
            result = ErrorType.INVALID_CREDENTIALS;
            break;
         case "drama not found":
            result = ErrorType.NOT_FOUND;
            break;
         case "\u96c6\u4e0d\u5b58\u5728":
            result = ErrorType.NOT_FOUND;
            break;
         case "invalid username or password":
            result = ErrorType.INVALID_CREDENTIALS;
            break;
         case "invalid account or password":
            result = ErrorType.INVALID_CREDENTIALS;
            break;
         case "\u5e16\u5b50\u4e0d\u5b58\u5728":
            result = ErrorType.NOT_FOUND;
            break;
         case "\u65e0\u6cd5\u6253\u5f00\u652f\u4ed8\u9875\u9762\uff0c\u8bf7\u5b89\u88c5\u652f\u4ed8\u5b9d\u540e\u91cd\u8bd5":
            result = ErrorType.PAYMENT_CHECKOUT_UNAVAILABLE;
            break;
         case "incorrect password":
            result = ErrorType.INVALID_CREDENTIALS;
            break;
         case "\u5df2\u89e3\u9501\u6574\u5267":
            result = ErrorType.DISCOUNT_ALREADY_OWNED;
            break;
         case "incorrect username or password":
            result = ErrorType.INVALID_CREDENTIALS;
            break;
         case "\u8be5\u8bbe\u5907\u4eca\u65e5\u8d26\u53f7\u6570\u91cf\u5df2\u8fbe\u4e0a\u9650":
            result = ErrorType.DEVICE_ACCOUNT_LIMIT_REACHED;
            break;
         case "\u89c6\u9891\u6682\u672a\u4e0a\u7ebf\uff0c\u656c\u8bf7\u671f\u5f85":
            result = ErrorType.VIDEO_UNAVAILABLE;
            break;
         case "\u7528\u6237\u540d\u5df2\u5b58\u5728":
            result = ErrorType.ACCOUNT_EXISTS;
            break;
         // Unlisted text gives null, leaving the caller to fall back on other sources such as the
         // code or the HTTP status.
         default:
            result = null;
      }

      return result;
   }

   /**
    * Gathers every readable message string from an error body in document order. Primitives give
    * their text, objects are searched under fixed keys and arrays are flattened, recursing at each
    * level, so nested shapes such as a list of objects under detail are all covered.
    */
   public static final List collectMessages(JsonElement element) {
      boolean isPrimitive = element instanceof JsonPrimitive;
      // One shared empty list is returned for every case that yields nothing.
      List empty = CollectionsKt.emptyList();
      if (isPrimitive) {
         JsonPrimitive primitive = (JsonPrimitive) element;
         String content;
         // A JSON null yields no message rather than a text entry.
         if (primitive instanceof JsonNull) {
            content = null;
         } else {
            content = primitive.getContent();
         }

         if (content != null) {
            // Non-string primitives are kept as text, so 42 yields "42".
            return CollectionsKt.listOf(content);
         }

         return empty;
      }

      if (element instanceof JsonObject) {
         // Results follow this key order, not the order of keys in the JSON. For
         // {"message":"y","detail":[{"msg":"x"}]} the result is ["x","y"]. Duplicates are kept.
         Iterable messageKeys = CollectionsKt.listOf(new String[]{"detail", "message", "msg", "reason", "error"});
         ArrayList messages = new ArrayList<>();
         for (String key : (Iterable<String>) messageKeys) {
            // A missing key passes null into the recursive call, which falls through to the empty
            // result, so absent keys need no separate check.
            CollectionsKt.addAll(messages, collectMessages((JsonElement) ((JsonObject) element).get(key)));
         }

         return messages;
      }

      if (element instanceof JsonArray) {
         // Array items are collected in order, each through the same rules, so a mixed array of
         // strings and objects contributes from both.
         Iterable items = (Iterable) element;
         ArrayList messages = new ArrayList<>();
         for (JsonElement item : (Iterable<JsonElement>) items) {
            CollectionsKt.addAll(messages, collectMessages(item));
         }

         return messages;
      }

      // JsonElement has only primitive, object and array forms, so this line is reached for a null
      // element, such as a missing key handed down from the object branch.
      return empty;
   }

   /**
    * Chooses an ErrorType from an HTTP status, with the request path refining 401, 409 and 410.
    * The checks run in a fixed order, so the path-specific ones must stay ahead of the general
    * status checks they override.
    */
   public static final ErrorType fromHttpStatus(int status, String url) {
      // The query string is cut at the first '?' and trailing slashes are removed, e.g.
      // "/api/auth/login/?next=1" becomes "/api/auth/login". With no '?', the whole url is used.
      String path = StringsKt.trimEnd(StringsKt.substringBefore(url, '?', url), '/');
      // A case-sensitive suffix test: a 401 from the login path is a credentials failure, while
      // any other 401 falls to SESSION_EXPIRED on the next branch.
      if (status == 401 && StringsKt.endsWith(path, "auth/login", false)) {
         return ErrorType.INVALID_CREDENTIALS;
      } else if (status == 401) {
         return ErrorType.SESSION_EXPIRED;
      } else if (status == 409 && StringsKt.endsWith(path, "auth/register", false)) {
         return ErrorType.ACCOUNT_EXISTS;
      } else if (status == 403) {
         return ErrorType.FORBIDDEN;
      } else if (status == 410 && StringsKt.contains(path, "feed/", false)) {
         return ErrorType.FEED_EXPIRED;
      } else if (status != 404 && status != 410) {
         // 408 and 504 are tested before the 5xx range, so a 504 is reported as TIMEOUT rather
         // than SERVER.
         if (status != 408 && status != 504) {
            if (status == 429) {
               return ErrorType.RATE_LIMITED;
            } else if (500 <= status && status < 600) {
               return ErrorType.SERVER;
            } else if (status == 409) {
               return ErrorType.CONFLICT;
            } else {
               // Remaining 4xx codes such as 400 or 422 give INVALID_REQUEST; anything outside the
               // handled ranges, such as 200, 302 or 0, gives UNKNOWN.
               return 400 <= status && status < 500 ? ErrorType.INVALID_REQUEST : ErrorType.UNKNOWN;
            }
         } else {
            return ErrorType.TIMEOUT;
         }
      } else {
         return ErrorType.NOT_FOUND;
      }
   }

   /**
    * Turns a validation-error array into the FieldError entries it names. Each array item must be
    * an object whose loc is a two-item array starting with "body" and whose field name and type
    * match a FieldError entry; other items are skipped. Input that is not an array gives an empty
    * list.
    */
   public static final List extractFieldErrors(JsonElement element) {
      List result = null;
      JsonArray array;
      // An object, primitive or null element leaves array null, which ends in the empty list
      // below.
      if (element instanceof JsonArray) {
         array = (JsonArray) element;
      } else {
         array = null;
      }

      if (array != null) {
         ArrayList fieldErrors = new ArrayList<>();
         for (JsonElement item : (List<JsonElement>) array) {
            JsonObject object;
            if (item instanceof JsonObject) {
               object = (JsonObject) item;
            } else {
               object = null;
            }

            FieldError fieldError = null;
            if (object != null) {
               // Items without a loc array, or whose loc is not an array, produce no entry.
               Object loc = object.get("loc");
               JsonArray locArray;
               if (loc instanceof JsonArray) {
                  locArray = (JsonArray) loc;
               } else {
                  locArray = null;
               }

               if (locArray != null) {
                  List locItems = locArray;
                  // Only validation errors located as ["body", field] are mapped.
                  if (locItems.size() == 2) {
                     // The first loc item is compared to "body" exactly and case-sensitively, so
                     // ["query","page"] or ["BODY","name"] are skipped.
                     JsonElement first = (JsonElement) locItems.get(0);
                     JsonPrimitive firstPrimitive;
                     if (first instanceof JsonPrimitive) {
                        firstPrimitive = (JsonPrimitive) first;
                     } else {
                        firstPrimitive = null;
                     }

                     String section;
                     if (firstPrimitive != null) {
                        if (!(firstPrimitive instanceof JsonNull)) {
                           section = firstPrimitive.getContent();
                        } else {
                           section = null;
                        }
                     } else {
                        section = null;
                     }

                     if (Intrinsics.areEqual(section, "body")) {
                        JsonElement second = (JsonElement) locItems.get(1);
                        JsonPrimitive secondPrimitive;
                        if (second instanceof JsonPrimitive) {
                           secondPrimitive = (JsonPrimitive) second;
                        } else {
                           secondPrimitive = null;
                        }

                        String fieldName;
                        if (secondPrimitive != null) {
                           if (!(secondPrimitive instanceof JsonNull)) {
                              // A numeric second item is kept as its text, e.g. 0 becomes "0", and
                              // is then compared like any field name.
                              fieldName = secondPrimitive.getContent();
                           } else {
                              fieldName = null;
                           }
                        } else {
                           fieldName = null;
                        }

                        // A missing or null type leaves errorType null; the equals test in the
                        // search below then fails for every entry, so no entry is added.
                        Object typeValue = object.get("type");
                        JsonPrimitive typePrimitive;
                        if (typeValue instanceof JsonPrimitive) {
                           typePrimitive = (JsonPrimitive) typeValue;
                        } else {
                           typePrimitive = null;
                        }

                        String errorType;
                        if (typePrimitive != null) {
                           if (!(typePrimitive instanceof JsonNull)) {
                              errorType = typePrimitive.getContent();
                           } else {
                              errorType = null;
                           }
                        } else {
                           errorType = null;
                        }

                        // Linear search over the FieldError entries: the first entry whose field
                        // and type both equal the values read from the item wins.
                        Iterator entryIterator = FieldError.getEntries().iterator();
                        Object match;
                        FieldError candidate;
                        // When the iterator runs out, match is set to null and the loop exits, so
                        // an unknown field or type combination adds nothing.
                        do {
                           if (!entryIterator.hasNext()) {
                              match = null;
                              break;
                           }

                           match = entryIterator.next();
                           candidate = (FieldError) match;
                        } while (!candidate.field.equals(fieldName) || !candidate.type.equals(errorType));

                        // Stays null for items outside the body-and-two-items shape, so only
                        // matched entries reach the list.
                        fieldError = (FieldError) match;
                     }
                  }
               }
            }

            if (fieldError != null) {
               fieldErrors.add(fieldError);
            }
         }

         // The LinkedHashSet removes repeats while keeping first-seen order, so two items naming
         // the same field and type give one entry.
         result = CollectionsKt.toList(new LinkedHashSet<>(fieldErrors));
      }

      // result is null only when the input was not an array; an array with no matches already
      // produced an empty list above.
      if (result == null) {
         return CollectionsKt.emptyList();
      }

      return result;
   }
}
