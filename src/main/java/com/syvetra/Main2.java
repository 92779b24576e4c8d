/*
 * Loads framework context from Main2's class, then prints a startup message.
 */
package com.syvetra;

import com.syvetra.framework.ContextLoader;

public class Main2 {
    public static void main( String[] args ) {
        ContextLoader.load(Main2.class);
        System.out.println("启动成功");
    }
}
