/*
 * Lists the calls a push plugin answers: debug logging, version strings, starting and stopping
 * delivery, and adding or removing an alias and tags.
 */
package com.game.framework;

import java.util.ArrayList;

/**
 * What a push plugin offers to the game.
 */
public interface InterfacePush {
    void setDebugMode(boolean isDebugMode);

    String getSDKVersion();

    String getPluginVersion();

    void startPush();

    void closePush();

    void setAlias(String alias);

    void delAlias(String alias);

    void setTags(ArrayList<String> tags);

    void delTags(ArrayList<String> tags);
}
