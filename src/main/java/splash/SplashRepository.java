/*
 * Fetches splash content for the current locale and reports splash displays to the server through
 * the shared ApiClient, from one lazily created repository.
 */
package splash;

import com.dorratec.camplus.data.api.entity.SplashEntity;
import com.dorratec.common.util.LocaleUtil;
import com.dorratec.net.BaseEntity;

import api.ApiClient;

import message.MessageFormatter;

import retrofit2.Call;

public class SplashRepository {
    public static volatile SplashRepository instance;

    public static SplashRepository getInstance() {
        if (instance == null) {
            instance = new SplashRepository();
        }
        return instance;
    }

    public void reportSplash(int id) {
        // Both callbacks are empty, so success and failure go unnoticed.
        ApiClient.INSTANCE.reportSplash(id).enqueue(new MessageFormatter<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity entity) {
            }

            @Override
            public void onError(Throwable throwable, int i, String str) {
            }
        });
    }

    public Call<SplashEntity> fetchSplash() {
        // Returns an unexecuted call for the caller to run.
        String languageTag = LocaleUtil.getLanguageTag();
        return ApiClient.INSTANCE.getSplash(languageTag);
    }

}
