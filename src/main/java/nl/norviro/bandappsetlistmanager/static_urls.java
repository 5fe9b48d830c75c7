/*
 * Builds the server endpoint addresses for sign-in and for set list and song operations from one
 * host and one API version. bandapp_api_url and api_url are built from api_host in static
 * initialisers, so they keep the host as it was when the class loaded. Each method only appends
 * path segments to a base. Band and uuid arguments are joined as given, with no encoding; a null
 * argument becomes the text null.
 */
package nl.norviro.bandappsetlistmanager;

public class static_urls {
    /**
     * Changing this changes the /api/vN/ segment of both base addresses.
     */
    private static int api_version = 1;
    /**
     * The API's address, read once from the system property "setlists.api"; runs and tests point
     * it at the API stand-in on this machine.
     */
    private static String api_host = System.getProperty("setlists.api", "https://api.setlists.example");
    /**
     * Sign-in sits directly under the versioned root, while set list and song routes share the
     * deeper setlist/ prefix; with version 1 the two bases end in /api/v1/ and /api/v1/setlist/.
     */
    private static String bandapp_api_url = api_host + "/api/v" + String.valueOf(api_version) + "/";
    private static String api_url = api_host + "/api/v" + String.valueOf(api_version) + "/setlist/";

    public static String signInUrl(){
        return bandapp_api_url + "signin";
    }

    /**
     * Set list routes give the action, then the band, then the set list uuid. For example,
     * updateSetListUrl("b", "u") yields api_url followed by update/setlist/b/u.
     */
    public static class setList {
        public static String createSetListUrl(String band){
            return api_url + "create/setlist/" + band;
        }

        public static String updateSetListUrl(String band, String setListUuid) {
            return api_url + "update/setlist/" + band + "/" + setListUuid;
        }

        public static String deleteSetListUrl(String band, String setListUuid) {
            return api_url + "delete/setlist/" + band + "/" + setListUuid;
        }

        public static String getSetListUrl(String band, String setListUuid) {
            return  (api_url + "get/setlist/" + band+ "/" + setListUuid);
        }

        /**
         * Uses the plural setlists segment and takes no set list uuid, unlike getSetListUrl.
         */
        public static String getSetListsUrl(String band) {
            return (api_url + "get/setlists/" + band);
        }
    }

    /**
     * Song routes use the setlistsong segment and nest the song under its band and set list.
     * createSongUrl stops at the set list uuid, getSongsUrl does the same with the plural
     * setlistsongs segment, and the rest add the song uuid.
     */
    public static class song {
        public static String createSongUrl(String band, String setListUuid) {
            return api_url + "create/setlistsong/" + band + "/" + setListUuid;
        }

        public static String updateSongUrl(String band, String setListUuid, String songUuid) {
            return api_url + "update/setlistsong/" + band + "/" + setListUuid + "/" + songUuid;
        }

        public static String deleteSongUrl(String band, String setListUuid, String songUuid) {
            return api_url + "delete/setlistsong/" + band + "/" + setListUuid + "/" + songUuid;
        }

        public static String getSongUrl(String band, String setListUuid, String songUuid) {
            return  (api_url + "get/setlistsong/" + band + "/" + setListUuid + "/" + songUuid);
        }

        public static String getSongsUrl(String band, String setListUuid) {
            return (api_url + "get/setlistsongs/" + band + "/" + setListUuid);
        }
    }
}
