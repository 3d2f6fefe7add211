// Stand-in for OkHttp's Interceptor (shortened name g.u): a(chain) sees each call; the chain
// u.a_2 gives the request (e()) and passes a request on to the network (c(request)).
package g;

import java.io.IOException;

public interface u {

    c0 a(a_2 chain) throws IOException;

    interface a_2 {
        a0 e();

        c0 c(a0 request) throws IOException;
    }
}
