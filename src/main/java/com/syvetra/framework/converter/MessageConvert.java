/*
 * Turns an arbitrary object into a mirai Message for sending.
 */
package com.syvetra.framework.converter;

import net.mamoe.mirai.message.data.Message;

public interface MessageConvert {
    Message convert(Object obj);
}
