/*
 * Collects the JSON payloads of Lua callbacks from the bridge's log, where each call is a line of
 * the form "call <luaFuncID> <json>".
 */
package org.cocos2dx.lua;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Reads what reached Lua: the engine stand-in logs each call. */
final class Lua {
    static List<JSONObject> answers(int luaFuncID) throws Exception {
        List<JSONObject> answers = new ArrayList<>();
        // The trailing space keeps ID 1 from matching calls for 11 or 12.
        String prefix = "call " + luaFuncID + " ";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG)) {
            if (item.msg.startsWith(prefix)) {
                answers.add(new JSONObject(item.msg.substring(prefix.length())));
            }
        }
        return answers;
    }
}
