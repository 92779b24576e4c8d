/*
 * Uploads raw bytes as an image or audio through the current chat contact found in Holder. A
 * message type of 1 uses Holder.friend, and any other non-null type uses Holder.group. Both
 * methods return null when no type is set or the upload fails.
 */
package com.syvetra.framework.extra.util;

import com.syvetra.framework.Holder;

import net.mamoe.mirai.contact.Friend;
import net.mamoe.mirai.contact.Group;
import net.mamoe.mirai.message.data.Audio;
import net.mamoe.mirai.message.data.Image;
import net.mamoe.mirai.utils.ExternalResource;

public class FileUtil {
    public static Image uploadImage(byte[] bytes) {
        // Null means no message context is set, so nothing can be uploaded.
        Integer type = Holder.messageType.get();
        if (type == null) {
            return null;
        }
        if (type == 1) {
            Friend f = Holder.friend.get();
            // Try-with-resources closes the resource after the upload; any exception is printed
            // and falls through to the final null.
            try (ExternalResource externalResource = ExternalResource.create(bytes)) {
                return f.uploadImage(externalResource);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Group group = Holder.group.get();
            try (ExternalResource externalResource = ExternalResource.create(bytes)) {
                return group.uploadImage(externalResource);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static Audio uploadAudio(byte[] bytes) {
        Integer type = Holder.messageType.get();
        if (type == null) {
            return null;
        }
        // Same routing as uploadImage: for example, type 2 goes to the group branch.
        if (type == 1) {
            Friend f = Holder.friend.get();
            try (ExternalResource externalResource = ExternalResource.create(bytes)) {
                return f.uploadAudio(externalResource);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Group group = Holder.group.get();
            try (ExternalResource externalResource = ExternalResource.create(bytes)) {
                return group.uploadAudio(externalResource);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
