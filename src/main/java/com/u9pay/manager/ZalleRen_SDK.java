package com.u9pay.manager;

import com.hy.gametools.manager.HY_User;

/**
 * The channel session. mUser is the user whose BBS and quit image urls enable the channel quit screen.
 */
public class ZalleRen_SDK {
    /**
     * Null until a user is set; the tests see applicationDestroy set it back to null.
     */
    public static HY_User mUser;
}
