/*
 * Holds one chat message as parsed from the server and turns its chatType string into the
 * adapter's layout type. getItemType compares chatType with the values of Type.IMAGE,
 * Type.REDPACKAGE and Type.GAME in that order and returns 1, 2 or 3; any other chatType gives 0.
 */
package com.caldavio.citypackage.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A chat message from the server. The item type picks the chat layout: 0 text, 1 image, 2 red
 * packet, 3 game.
 */
public class ChatItemBean implements MultiItemEntity {
    public String userHead;
    public int talkId;
    private int isBlock;
    public String userName;
    public String chatContent;
    public String chatType;
    public int groupId;
    public int isSelfChat;
    public String chatSubType;
    public String chatSubContent;
    public int showStates;
    public int status;
    public int id;

    public int isBlock() {
        return isBlock;
    }

    public void setBlock(int isBlock) {
        this.isBlock = isBlock;
    }

    @Override
    public int getItemType() {
        // Calling equals on the constant's value means a null chatType does not throw; it matches
        // nothing and yields 0.
        if (Type.IMAGE.getValue().equals(chatType)) return 1;
        if (Type.REDPACKAGE.getValue().equals(chatType)) return 2;
        if (Type.GAME.getValue().equals(chatType)) return 3;
        return 0;
    }
}
