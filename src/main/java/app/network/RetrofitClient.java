package app.network;

import g.a0;
import g.c0;
import g.d0;
import g.u;
import g.v;
import g.x;
import g.y;

import j.m;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Holds one lazily built client shared by every network call.
 */
public class RetrofitClient {

    /**
     * Stays null until the first getRetrofit call builds it.
     */
    public static m retrofit = null;

    /**
     * The client is built on the first call and reused on every later call.
     */
    public static m getRetrofit() {
        if ( retrofit == null) {
            x.b_2 aClient = new x().s();
            aClient.d(10, TimeUnit.SECONDS);
            aClient.e(30, TimeUnit.SECONDS);
            // Every call goes through MockNowPlayingInterceptor, including getNowPlaying.
            aClient.a(new MockNowPlayingInterceptor());
            x client = aClient.b();
            m.b_2 builder = new m.b_2();
            builder.b(System.getProperty("m80.api.base", "https://radio.example"));
            builder.f(client);
            builder.a( j.p.a.a_2.d());
            retrofit = builder.d();
        }
        return retrofit;
    }

    /**
     * Adds a User-Agent header to outgoing requests. Requests for /player/localNowplaying never
     * reach the network: this class answers them itself.
     */
    public static class MockNowPlayingInterceptor implements u {

        public MockNowPlayingInterceptor() {
            Timber.d( "Mock Created");
        }

        @Override
        public c0 a( u.a_2 chain) throws IOException {
            a0 request = chain.e();
            a0.a_2 newRequest = request.h();
            newRequest.d("User-Agent", "Andruid App EXAMPLERADIO/3.2.5");
            a0 agentRequest = newRequest.b();

            // Local now-playing requests are answered with the "xml" query parameter as the body
            if ( request.i().h().equals("/player/localNowplaying")) {
                // The xml value is used verbatim as both the message and a text/xml body with
                // status 200.
                String mockResponse = request.i().A("xml");

                c0.a_2 responseBuilder = new c0.a_2();
                responseBuilder.g(200);
                responseBuilder.j(mockResponse);
                responseBuilder.o(chain.e());
                responseBuilder.m( y.HTTP_1_1);
                responseBuilder.b( d0.h( v.b("text/xml"), mockResponse.getBytes()));
                responseBuilder.a("content-type", "text/xml");
                return responseBuilder.c();
            }

            // All other paths use agentRequest, the copy that carries the User-Agent header.
            return chain.c( agentRequest);
        }
    }
}
