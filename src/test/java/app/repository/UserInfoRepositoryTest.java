/*
 * Checks that a second save of user 7 keeps the token and membership from the first save while
 * taking the new nickname. The second save carries a null token and member id 0. The LiveData from
 * observeUserInfo is polled on the main looper until it shows the second nickname, and the merged
 * row is then checked.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.dorratec.accountcore.data.database.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The stored user: a save keeps the stored membership and token, and observers see it.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoRepositoryTest {

    private static UserInfo user(String nickname, String token, int memberId) {
        UserInfo user = new UserInfo();
        user.setId(7);
        user.setNickname(nickname);
        user.setToken(token);
        user.setMemberId(memberId);
        return user;
    }

    @Test
    public void saveKeepsTheStoredMembershipAndToken() throws Exception {
        UserInfoRepository repo = UserInfoRepository.getInstance();
        LiveData<UserInfo> live = repo.observeUserInfo(7);
        // An observer keeps the LiveData active so that it receives values; this empty one only
        // holds it open.
        live.observeForever(u -> { });
        repo.saveUserInfo(user("First", "token-1", 3));
        // The null token and the member id 0 are the values this save must not write over.
        repo.saveUserInfo(user("Second", null, 0));
        for (int i = 0; i < 500 && (live.getValue() == null || !"Second".equals(live.getValue().getNickname())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("Second", live.getValue().getNickname());
        assertEquals("token-1", live.getValue().getToken());
        assertEquals(3, live.getValue().getMemberId());
    }
}
