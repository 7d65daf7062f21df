/*
 * Declares one permission-name constant that joins a service prefix with this app's package name.
 */
package com.welterex.pockmon.org.junhai;

public final class Manifest {

    /**
     * getui permission
     */
    public static final class permission {

        public static final String junhai = "getui.permission.GetuiService.com.welterex.pockmon.org.junhai";
    }

}
