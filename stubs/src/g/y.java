// Stand-in for OkHttp's Protocol (shortened name g.y): the protocol a hand-made response names.
package g;

import okhttp3.Protocol;

public enum y {
    HTTP_1_1(Protocol.HTTP_1_1);

    private final Protocol protocol;

    y(Protocol protocol) {
        this.protocol = protocol;
    }

    Protocol protocol() {
        return protocol;
    }
}
