package player;

/**
 * What the player is doing, and with what: the live stream, a song preview from the passou list,
 * or a podcast episode file. NoPlayer means nothing has been played yet.
 */
public enum PlayerState {
    NoPlayer,
    PlayerStartingStream,
    PlayerBufferingStream,
    PlayerPlayingStream,
    PlayerPausedStream,
    PlayerStartingPreview,
    PlayerBufferingPreview,
    PlayerPlayingPreview,
    PlayerPausedPreview,
    PlayerStartingFile,
    PlayerBufferingFile,
    PlayerPlayingFile,
    PlayerPausedFile
}
