/*
 * Checks that Format shortens view counts and rounds down, and that getJSONString gives null when
 * the connection is refused.
 */
package com.misarel.lite.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.net.ServerSocket;

public class JsonUtilsTest {

    @Test
    public void formatShortensViewCountsRoundingDown() {
        assertEquals("999", JsonUtils.Format(999));
        assertEquals("1K", JsonUtils.Format(1000));
        assertEquals("1.5K", JsonUtils.Format(1520));
        // 999999 becomes 999.999 after one division and is cut, not rounded, to 999.9K.
        assertEquals("999.9K", JsonUtils.Format(999999));
        assertEquals("2.3M", JsonUtils.Format(2300000));
        assertEquals("2.1B", JsonUtils.Format(Integer.MAX_VALUE));
    }

    @Test
    public void aFailedRequestGivesNull() throws Exception {
        int port;
        // Port 0 picks a free port; closing the socket leaves nothing listening there.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        assertNull(JsonUtils.getJSONString("http://127.0.0.1:" + port + "/", "e30="));
    }
}
