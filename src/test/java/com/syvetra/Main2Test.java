package com.syvetra;

import com.syvetra.framework.ContextLoader;
import com.syvetra.framework.Holder;
import com.syvetra.framework.anno.Action;
import com.syvetra.framework.anno.Inject;
import com.syvetra.framework.entity.WaitInfo;

import org.junit.Test;

import java.util.concurrent.ThreadPoolExecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class Main2Test {
    @Action("bot ")
    public static class Commands {
        @Inject
        ThreadPoolExecutor executor;

        @Action("wait")
        public String waitASecond() {
            Holder.waitInfoMap.put("wait", new WaitInfo(Thread.currentThread(), System.currentTimeMillis() + 1000));
            Thread.currentThread().suspend();
            return "waited, pool " + executor.getCorePoolSize();
        }
    }

    @Test(timeout = 10000)
    public void answersActions() {
        Main2.main(new String[0]);
        long start = System.currentTimeMillis();
        assertEquals("waited, pool 10", ContextLoader.invoke("bot wait"));
        assertTrue(System.currentTimeMillis() - start >= 1000);
        assertTrue(Holder.waitInfoMap.isEmpty());
    }
}
