// Stand-in for the QQ servers: real Mirai bots that skip the login, and chats that print what they get.
package stubs;

import com.syvetra.Main2;

import net.mamoe.mirai.*;
import net.mamoe.mirai.contact.*;
import net.mamoe.mirai.event.EventKt;
import net.mamoe.mirai.event.events.AbstractMessageEvent;
import net.mamoe.mirai.message.data.*;
import net.mamoe.mirai.utils.ExternalResource;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.*;

public class QQStandIn {
    public static final List<String> sent = new Vector<>();
    static Bot bot;

    static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler));
    }

    public static void install() {
        IMirai mirai = Mirai.getInstance();
        BotFactory factory = proxy(BotFactory.class, (p, m, a) -> {
            bot = (Bot) m.invoke(mirai.getBotFactory(), a);
            // Calls named login return null without connecting, unlike a real Mirai Bot; all other
            // calls go to the bot that the real factory built.
            return proxy(Bot.class, (p2, m2, a2) -> m2.getName().equals("login") ? null : m2.invoke(bot, a2));
        });
        _MiraiInstance.set(proxy(IMirai.class, (p, m, a) -> m.getName().equals("getBotFactory") ? factory : m.invoke(mirai, a)));
    }

    public static void say(Class<?> kind, long id, String text) {
        String name = kind.getSimpleName() + " " + id;
        Contact chat = (Contact) proxy(kind, (p, m, a) -> switch (m.getName()) {
            case "getBot" -> bot;
            // Records the text and returns null, whereas a real Mirai contact sends the message
            // and returns a receipt.
            case "sendMessage" -> {
                System.out.println(name + " <- " + a[0]);
                sent.add(name + " <- " + a[0]);
                yield null;
            }
            case "uploadImage" -> Image.fromId(((ExternalResource) a[0]).calculateResourceId());
            case "uploadAudio" -> a[0] instanceof ExternalResource r ? OfflineAudio.Factory.INSTANCE.create(
                    r.calculateResourceId(), r.getMd5(), r.getSize(), AudioCodec.AMR, null) : null;
            default -> throw new UnsupportedOperationException(m.getName());
        });
        EventKt.broadcast(new AbstractMessageEvent() {
            public Bot getBot() { return bot; }
            public Contact getSubject() { return chat; }
            public User getSender() { return chat instanceof User user ? user : null; }
            public String getSenderName() { return name; }
            public MessageChain getMessage() { return MessageUtils.newChain(new PlainText(text)); }
            public int getTime() { return (int) (System.currentTimeMillis() / 1000); }
        });
    }

    public static void main(String[] args) {
        install();
        Main2.main(args);
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String[] line = in.nextLine().split(" ", 3);
            say(line[0].equals("Friend") ? Friend.class : Group.class, Long.parseLong(line[1]), line[2]);
        }
    }
}
