package com.misarel.lite.utils;

/**
 * The part that every request to the news server shares. The splash serializes it with Gson to a
 * JSON object and adds method_name next to its fields; no field is shared yet, so it is "{}".
 */
public class API {
}
