package primedata;

import com.dorratec.camplus.data.database.DatabaseHelper;
import com.dorratec.camplus.data.database.model.PrimeInfo;
import com.dorratec.net.NetCallback;
import com.dorratec.net.RetrofitService;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The user's Prime membership: asked from the server by login token, cached per user in the app
 * database.
 */
public class PrimeInfoStore {

    interface PrimeApi {
        @GET("prime/info")
        Call<PrimeInfo> getPrimeInfo(@Query("token") String token);
    }

    private static volatile PrimeApi api;

    public static void requestPrimeInfo(String token, NetCallback<PrimeInfo> callback) {
        if (api == null) {
            api = RetrofitService.create(PrimeApi.class);
        }
        api.getPrimeInfo(token).enqueue(callback);
    }

    public static void savePrimeInfo(PrimeInfo primeInfo) {
        if (primeInfo != null) {
            DatabaseHelper.getInstance().getDataBase().primeInfoDao().insertPrimeInfoInfo(primeInfo);
        }
    }

    /**
     * The cached membership of userId, or null.
     */
    public static PrimeInfo getPrimeInfo(int userId) {
        return DatabaseHelper.getInstance().getDataBase().primeInfoDao().loadPrimeInfoData(userId);
    }
}
