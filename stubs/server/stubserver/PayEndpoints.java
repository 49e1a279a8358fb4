/*
 * Stand-in server (see StubServer): the pay center's notify endpoint on port 8093, which the
 * payment SDK (stand-in in stubs/java) calls once a payment is made. It credits the user named in
 * the app's attach_info: membership for payType "1", beans for payType "2"; each trade once.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PayEndpoints {

    /** Beans each bean product gives. */
    private static final Map<String, Integer> BEANS = new HashMap<>();
    private static final Set<String> TRADES = new HashSet<>();

    static {
        BEANS.put("f2b7186dc2274cffb3bf9895e0c445db", 800);
        BEANS.put("71ca9d070c9d4f7fb2b54ca6d32f2ca2", 300);
    }

    static void register() {
        StubServer.register("pandorapaycenter/totalNotifyPay/getJYNotify.pay", PayEndpoints::notifyPay);
    }

    private static Object notifyPay(Request request) {
        Map<String, Object> answer = new HashMap<>();
        JSONObject attach = JSON.parseObject(request.get("ATTACH_INFO"));
        String trade = request.get("TRADE_ID");
        synchronized (State.class) {
            State.Account account = null;
            for (State.Account a : State.ACCOUNTS.values()) {
                if (attach != null && a.uid != null && a.uid.equals(attach.getString("uid"))) {
                    account = a;
                }
            }
            if (account == null || trade == null || !"1".equals(request.get("ORDER_STATUS"))) {
                answer.put("isSucceed", "0");
                return answer;
            }
            if (TRADES.add(trade)) {
                if ("1".equals(attach.getString("payType"))) {
                    account.isMonthly = 1;
                } else if ("2".equals(attach.getString("payType")) && BEANS.containsKey(request.get("PRO_ID"))) {
                    account.isBeanUser = 1;
                    account.beanCurrencyCount += BEANS.get(request.get("PRO_ID"));
                }
            }
        }
        answer.put("isSucceed", "1");
        return answer;
    }
}
