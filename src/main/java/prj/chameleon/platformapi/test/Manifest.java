package prj.chameleon.platformapi.test;

/**
 * The Class Manifest.
 */
public final class Manifest {
    
    /**
     * The Class permission.
     */
    public static final class permission {
        
        /**
         * Allows an application to access the download manager and all of its features.
         */
        public static final String ACCESS_DOWNLOAD_MANAGER_ADVANCED = "com.mozillaonline.permission.ACCESS_DOWNLOAD_MANAGER_ADVANCED";
        /**
         * Allows an application to access the download manager.
         */
        public static final String ACCESS_DOWNLOAD_MANAGER = "com.mozillaonline.permission.ACCESS_DOWNLOAD_MANAGER";
        /**
         * Allows an application to send download completed intents.
         */
        public static final String SEND_DOWNLOAD_COMPLETED_INTENTS = "com.mozillaonline.permission.SEND_DOWNLOAD_COMPLETED_INTENTS";
    }
    
}
