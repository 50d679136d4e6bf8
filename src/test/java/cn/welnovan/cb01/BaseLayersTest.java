/*
 * Checks three base pieces in isolation under Robolectric. DesUtil output is decrypted with the
 * JDK's own DES/ECB/PKCS5Padding cipher after a Base64 NO_WRAP decode, so the test pins the wire
 * format instead of letting DesUtil undo its own work. The GreenDao car table must return an
 * inserted row when loaded by its key. HandlerException must turn each exception kind into the
 * message the user sees.
 */
package cn.welnovan.cb01;

import android.util.Base64;

import com.google.gson.JsonParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import cn.welnovan.cb01.orm.GreenDao;
import cn.welnovan.cb01.orm.entity.Cars;
import cn.welnovan.cb01.tools.DesUtil;
import cn.welnovan.cb01.tools.HandlerException;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The layers every job rests on: the request encoding, the local car store, error messages. */
@RunWith(RobolectricTestRunner.class)
public class BaseLayersTest {
    @Test
    public void desUtilOutputDecryptsBackWithTheSameKey() throws Exception {
        String key = "k3y0fTheServer";
        // DESKeySpec keeps only the first eight key bytes, so the decrypting side builds its key
        // the same way for the round trip to match.
        String sealed = DesUtil.encrypt("13800000000", key);
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE,
                SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
        assertEquals("13800000000", new String(cipher.doFinal(Base64.decode(sealed, Base64.NO_WRAP)), "UTF-8"));
        // A null plain text yields null instead of throwing.
        assertNull(DesUtil.encrypt(null, key));
    }

    @Test
    public void greenDaoCarsTableStoresAndReadsACar() {
        GreenDao.getInstance().getDaoSession().getCarsDao()
                .insert(new Cars("LYFSX000000000001", "粤B12345", "SX", 1, "2099-12-31", ""));
        // load finds the row by the first constructor argument, so that argument is the key the
        // insert stored.
        Cars car = GreenDao.getInstance().getDaoSession().getCarsDao().load("LYFSX000000000001");
        assertEquals("粤B12345", car.getCarBrandNum());
        assertEquals(1, car.getIfCarOwner());
    }

    @Test
    public void handlerExceptionMapsEachErrorKind() {
        assertEquals("网络错误，请检查网络后重试", HandlerException.handleException(
                new HttpException(Response.error(500, ResponseBody.create(null, "")))));
        assertEquals("数据解析错误", HandlerException.handleException(new JsonParseException("bad")));
        assertEquals("网络连接失败，请检查网络后重试", HandlerException.handleException(new ConnectException()));
        // A timeout maps to no message at all, so the result of handleException can be null.
        assertNull(HandlerException.handleException(new SocketTimeoutException()));
    }
}
