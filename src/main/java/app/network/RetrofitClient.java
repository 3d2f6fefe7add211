/*
 * Builds one shared Retrofit instance on first use, with a 10-second connect timeout, a 30-second
 * read timeout, a non-strict Simple XML converter and an interceptor. The interceptor sets a fixed
 * User-Agent on every request that goes to the network. It short-circuits /player/localNowplaying
 * by returning the request's own xml query parameter as a 200 text/xml response.
 * ApiService.getNowPlaying therefore parses the string its caller passed in, without any network
 * access.
 */
package app.network;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

import timber.log.Timber;

public class RetrofitClient {

    public static Retrofit retrofit = null;

    public static Retrofit getRetrofit() {
        // Built on the first call and reused after that; setting the public field back to null
        // makes the next call build a new instance.
        if ( retrofit == null) {
            OkHttpClient.Builder aClient = new OkHttpClient.Builder();
            aClient.connectTimeout(10, TimeUnit.SECONDS);
            aClient.readTimeout(30, TimeUnit.SECONDS);
            aClient.addInterceptor(new MockNowPlayingInterceptor());
            OkHttpClient client = aClient.build();
            Retrofit.Builder builder = new Retrofit.Builder();
            // The base URL comes from the m80.api.base system property, with the fixed default
            // used when the property is unset.
            builder.baseUrl(System.getProperty("m80.api.base", "https://radio.example"));
            builder.client(client);
            // createNonStrict lets the parser skip XML elements and attributes that the response
            // classes do not declare.
            builder.addConverterFactory( SimpleXmlConverterFactory.createNonStrict());
            retrofit = builder.build();
        }
        return retrofit;
    }

    public static class MockNowPlayingInterceptor implements Interceptor {

        public MockNowPlayingInterceptor() {
            Timber.d( "Mock Created");
        }

        @Override
        public Response intercept( Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder newRequest = request.newBuilder();
            newRequest.header("User-Agent", "Andruid App EXAMPLERADIO/3.2.5");
            Request agentRequest = newRequest.build();

            // Local now-playing requests are answered with the "xml" query parameter as the body
            if ( request.url().encodedPath().equals("/player/localNowplaying")) {
                // queryParameter returns the decoded value, so the caller's XML reaches the
                // converter as plain text.
                String mockResponse = request.url().queryParameter("xml");

                Response.Builder responseBuilder = new Response.Builder();
                responseBuilder.code(200);
                responseBuilder.message(mockResponse);
                // The short-circuit response refers to the original request, not the copy with the
                // User-Agent header.
                responseBuilder.request(chain.request());
                responseBuilder.protocol( Protocol.HTTP_1_1);
                responseBuilder.body( ResponseBody.create( MediaType.parse("text/xml"), mockResponse.getBytes()));
                responseBuilder.addHeader("content-type", "text/xml");
                return responseBuilder.build();
            }

            // Every other request goes out with the User-Agent header replaced by the fixed value.
            return chain.proceed( agentRequest);
        }
    }
}
