/*
 * Starts Main2 against QQStandIn's chats, sends three messages and checks the replies that were
 * sent. Commands carries the class prefix "bot ", so its action keys are "bot img" and "bot wait".
 */
package com.syvetra;

import com.syvetra.framework.Holder;
import com.syvetra.framework.anno.Action;
import com.syvetra.framework.anno.Inject;
import com.syvetra.framework.entity.WaitInfo;
import com.syvetra.framework.extra.Img;

import net.mamoe.mirai.contact.Friend;
import net.mamoe.mirai.contact.Group;
import org.junit.Test;
import stubs.QQStandIn;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class Main2Test {
    @Action("bot ")
    public static class Commands {
        @Inject
        ThreadPoolExecutor executor;

        @Action("img")
        public Img img() {
            return new Img(new byte[] {1, 2, 3});
        }

        @Action("wait")
        public String waitASecond() throws InterruptedException {
            Holder.waitInfoMap.put("wait", new WaitInfo(Thread.currentThread(), 0));
            Thread.sleep(1500);
            Thread.currentThread().suspend();
            // The expected reply requires the injected executor to report a core pool size of 10.
            return "waited, pool " + executor.getCorePoolSize();
        }
    }

    @Test(timeout = 10000)
    public void answersActions() {
        // BotConfig.login reads these two properties for the account and the password.
        System.setProperty("qq.account", "1");
        System.setProperty("qq.password", "x");
        // Must run before Main2.main so that the bot factory call goes through the QQStandIn
        // proxies.
        QQStandIn.install();
        Main2.main(new String[0]);
        QQStandIn.say(Group.class, 2, "bot img");
        // "wait" lacks the "bot " prefix, matches no action and so produces no reply, which leaves
        // two expected messages.
        QQStandIn.say(Group.class, 2, "wait");
        QQStandIn.say(Friend.class, 1, "bot wait");
        assertTrue(Holder.waitInfoMap.isEmpty());
        assertEquals(List.of("Group 2 <- [mirai:image:{5289DF73-7DF5-7326-FCDD-22597AFB1FAC}.mirai, width=0, height=0, size=0, type=UNKNOWN, isEmoji=false]",
                "Friend 1 <- waited, pool 10"), QQStandIn.sent);
    }
}
