/*
 * Logs in a Mirai bot at startup and answers each incoming message through ContextLoader's
 * actions. The listener stores the chat in Holder, passes the message text to
 * ContextLoader.invoke, converts the result and sends it to the same chat, sending nothing when
 * the result is null.
 */
package com.syvetra.framework.config;

import com.syvetra.framework.ContextLoader;
import com.syvetra.framework.Holder;
import com.syvetra.framework.anno.Bean;
import com.syvetra.framework.converter.MessageConvert;
import com.syvetra.framework.extra.Aud;
import com.syvetra.framework.extra.Img;
import com.syvetra.framework.extra.util.FileUtil;

import net.mamoe.mirai.Bot;
import net.mamoe.mirai.BotFactory;
import net.mamoe.mirai.contact.Contact;
import net.mamoe.mirai.contact.Friend;
import net.mamoe.mirai.contact.Group;
import net.mamoe.mirai.event.events.MessageEvent;
import net.mamoe.mirai.message.data.Message;
import net.mamoe.mirai.message.data.PlainText;

import javax.annotation.PostConstruct;

@Bean
public class BotConfig {
    /**
     * Img and Aud are uploaded, null and Message pass unchanged, and anything else is sent as its
     * toString, so a returned String "waited" becomes PlainText "waited".
     */
    MessageConvert convert = obj -> obj instanceof Img img ? FileUtil.uploadImage(img.getBytes())
            : obj instanceof Aud aud ? FileUtil.uploadAudio(aud.getBytes())
            : obj == null || obj instanceof Message ? (Message) obj : new PlainText(obj.toString());

    @PostConstruct
    public void login() {
        Bot bot = BotFactory.INSTANCE.newBot(Long.getLong("qq.account"), System.getProperty("qq.password"));
        bot.getEventChannel().subscribeAlways(MessageEvent.class, event -> {
            Contact subject = event.getSubject();
            // Set before invoke so that action methods running on this listener thread can read
            // which chat they answer.
            Holder.messageType.set(subject instanceof Friend ? 1 : 2);
            Holder.friend.set(subject instanceof Friend friend ? friend : null);
            Holder.group.set(subject instanceof Group group ? group : null);
            Message answer = convert.convert(ContextLoader.invoke(event.getMessage().contentToString()));
            if (answer != null) {
                subject.sendMessage(answer);
            }
        });
        bot.login();
    }
}
