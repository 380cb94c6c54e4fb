/*
 * Common base for record entries; each subclass turns itself into a JSONObject.
 */
package cn.zenbedex.android.core.model;

import org.json.JSONObject;

abstract class JsonPayload {
    abstract JSONObject toJson();
}
