package com.dorratec.sdk.oss;

import com.dorratec.net.RetrofitService;

import eh.f_2;
import eh.t_2;

import pe.z_2;

/**
 * The arguments go out as platform, pass_name, secret and token. upload passes android as
 * platform.
 */
interface OssNet {
    OssNet api = RetrofitService.create(OssNet.class);

    @f_2("oss/sts")
    z_2<Result> getSts(@t_2("platform") String platform,
                       @t_2("pass_name") String passName,
                       @t_2("secret") String secret,
                       @t_2("token") String token);
}
