/*
 * Drives the app's repositories against the test server, started once for the class, and waits for
 * each call through Answer.await. The tests cover a sign-in with an SMS code, an error answer from
 * the server, a body that is not JSON, the cache lifetime of the login user, and the de-duplicated
 * local search history. Tests that swap HttpConfig.httpClient or TimeoutConfig.timeoutMillis put
 * the old value back in finally, because these are static and shared with the other tests.
 */
package com.pelsaza.aisharecloud.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.pelsaza.aisharecloud.TestServer;
import com.pelsaza.aisharecloud.TestServer.Answer;
import com.pelsaza.aisharecloud.app.AiShareApplication;
import com.pelsaza.aisharecloud.config.HttpConfig;
import com.pelsaza.aisharecloud.config.TimeoutConfig;
import com.pelsaza.aisharecloud.data.entity.CircleLabel;
import com.pelsaza.aisharecloud.data.entity.LoginUser;
import com.pelsaza.aisharecloud.data.entity.SearchKey;
import com.pelsaza.aisharecloud.data.entity.UserInfo;
import com.pelsaza.aisharecloud.data.login.LoginUserRepository;
import com.pelsaza.aisharecloud.data.square.SquareUserRepository;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mlnx.com.zenberen.http.client.HttpClient;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RepositoryTest {

    /**
     * Kept so a test can read the SMS code the server issued for a number.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        // TestServer.start returns the same server on each call within the JVM, so calling it
        // again for each class starts no second server.
        server = TestServer.start();
    }

    @Test
    public void signedInCallsAnswerForTheUser() throws Exception {
        LoginUserRepository repository = RepositoryFactory.getLoginUserRepository();
        Answer<String> sms = new Answer<>();
        // The SMS request must have finished before lastSmsCode can return the code sent to that
        // number.
        repository.getVerify("13900000001", sms);
        sms.await();
        Answer<UserInfo> login = new Answer<>();
        repository.userLogin("13900000001", server.lastSmsCode("13900000001"), login);
        // Saves the signed-in user in the application before refreshLoginUser, whose answer is
        // expected to be for this mobile number.
        AiShareApplication.getInstance().saveUserInfo(login.await().value);
        Answer<LoginUser> user = new Answer<>();
        repository.refreshLoginUser(user);
        assertEquals("13900000001", user.await().value.getMobile());
    }

    @Test
    public void failedCallGivesTheServersMessage() throws Exception {
        Answer<UserInfo> login = new Answer<>();
        RepositoryFactory.getLoginUserRepository().userLogin("13900000002", "0000", login);
        login.await();
        // A refused login arrives through onError without a Throwable; the server's code and
        // message come instead.
        assertNull(login.error);
        assertEquals("400", login.code);
        assertEquals("验证码错误", login.msg);
    }

    @Test
    public void bodyThatIsNotJsonIsAnError() throws Exception {
        HttpServer portal = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers every path with status 200 and an HTML page, so the failure can only come from
        // reading the body.
        portal.createContext("/", exchange -> {
            byte[] page = "<html>please sign in to the wifi</html>".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        portal.start();
        HttpClient appClient = HttpConfig.httpClient;
        // Sends every app call to the HTML server until the finally block restores the app's
        // client.
        HttpConfig.httpClient = new HttpClient("http://127.0.0.1:" + portal.getAddress().getPort() + "/", Collections::emptyMap);
        try {
            Answer<List<CircleLabel>> labels = new Answer<>();
            RepositoryFactory.getCircleRepository().getCircleLabel(labels);
            assertNotNull(labels.await().error);
            assertNull(labels.value);
        } finally {
            HttpConfig.httpClient = appClient;
            portal.stop(0);
        }
    }

    @Test
    public void loginUserIsCachedForItsLifetime() throws Exception {
        LoginUserRepository repository = RepositoryFactory.getLoginUserRepository();
        // Clears any cached user, so the first call has to go to the server.
        repository.clearAll();
        Answer<LoginUser> first = new Answer<>();
        repository.getLoginUser(first);
        first.await();
        Answer<LoginUser> cached = new Answer<>();
        repository.getLoginUser(cached);
        // The same instance means the second call was answered from the cache.
        assertSame(first.value, cached.await().value);
        long lifetime = TimeoutConfig.timeoutMillis;
        // A lifetime of 0 makes the cached user expire at once, so the next call must produce a
        // new object.
        TimeoutConfig.timeoutMillis = 0;
        try {
            Answer<LoginUser> expired = new Answer<>();
            repository.getLoginUser(expired);
            assertNotSame(first.value, expired.await().value);
        } finally {
            TimeoutConfig.timeoutMillis = lifetime;
        }
    }

    @Test
    public void aWordSearchedTwiceIsKeptOnce() throws Exception {
        SquareUserRepository repository = RepositoryFactory.getSquareUserRepository();
        // The first answer is not awaited. The second one is, so the history is read only after
        // the duplicate insert has answered.
        repository.insertLocalSearchKey(new SearchKey("山水"), new Answer<String>());
        Answer<String> again = new Answer<>();
        repository.insertLocalSearchKey(new SearchKey("山水"), again);
        // A duplicate word is not reported as a failure: no message comes back.
        assertNull(again.await().msg);
        Answer<List<SearchKey>> history = new Answer<>();
        repository.getLocalSearchKey(history);
        assertEquals(1, history.await().value.size());
    }
}
