package com.dorratec.sdk.oss;

import com.dorratec.net.RetrofitService;

import eh.f_2;
import eh.t_2;

import io.reactivex.Observable;

/**
 * The arguments go out as platform, pass_name, secret and token. upload passes android as
 * platform.
 */
interface OssNet {
    OssNet api = RetrofitService.create(OssNet.class);

    @f_2("oss/sts")
    Observable<Result> getSts(@t_2("platform") String platform,
                       @t_2("pass_name") String passName,
                       @t_2("secret") String secret,
                       @t_2("token") String token);
}
