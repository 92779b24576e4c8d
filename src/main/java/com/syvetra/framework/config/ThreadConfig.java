/*
 * Supplies a thread pool as a bean, and starts a background task that resumes threads whose wait
 * time has passed. Every second the task scans Holder.waitInfoMap, resumes each suspended thread
 * whose delay time is earlier than now, and removes its entry.
 */
package com.syvetra.framework.config;

import com.syvetra.framework.Holder;
import com.syvetra.framework.anno.Bean;
import com.syvetra.framework.anno.Inject;
import com.syvetra.framework.entity.WaitInfo;

import java.lang.management.ManagementFactory;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;

@Bean
public class ThreadConfig {

    @Inject
    ThreadPoolExecutor executor;

    @Bean
    public ThreadPoolExecutor threadPoolTaskExecutor() {
        // Ten core and twenty maximum threads, a sixty-second idle timeout, and a queue of 100
        // tasks; the scan loop permanently occupies one worker.
        return new ThreadPoolExecutor(10, 20, 60, TimeUnit.SECONDS, new ArrayBlockingQueue<>(100));
    }

    @PostConstruct
    public void initTask() {
        // The executor must already be injected here, or this call throws a NullPointerException.
        executor.execute(() -> {
            while (true) {
                for (String s : Holder.waitInfoMap.keySet()) {
                    WaitInfo waitInfo = Holder.waitInfoMap.get(s);
                    if (waitInfo != null && waitInfo.getDelayTime() < System.currentTimeMillis()
                            && ManagementFactory.getThreadMXBean()
                            .getThreadInfo(waitInfo.getThread().getId()).isSuspended()) {
                        waitInfo.getThread().resume();
                        Holder.waitInfoMap.remove(s);
                    }
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt ends the scan loop by throwing.
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
