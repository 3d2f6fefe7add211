package app.util;

/**
 * Maps a radio's code from the radios list to the id that ContentRepository.refreshNowPlaying
 * picks the now-playing file by. An unknown code gives 0.
 */
public final class RadioIdHelper {

    private RadioIdHelper() {
    }

    public static int idFromCode(String code) {
        switch (code.toUpperCase()) {
            case "M80FM":
                return 30;
            case "M80_60":
                return 33;
            case "M80_70":
                return 34;
            case "M80_80":
                return 35;
            case "M80_90":
                return 36;
            case "M80_INDIE":
                return 39;
            case "M80_DANCE":
                return 40;
            case "M80_POP":
                return 41;
            case "M80_NACIONAL":
                return 42;
            case "M80_ROCK":
                return 43;
            case "M80_SOUL":
                return 44;
            case "M80_BALLADS":
                return 47;
            default:
                return 0;
        }
    }
}
