package com.welroto.api;

import com.welroto.api.dto.ShareResponseEntity;

import e.w;

import g.c.l;
import g.c.o;
import g.c.q;
import g.c.t;

import io.reactivex.ak;

public interface ShareHttpApi {
    @l
    @o(a = "user/link/index.pl?share.using_app=customer")
    ak<ShareResponseEntity> shareDrivers(@t(a = "customer.token") String customerToken, @q w.b_2 file);
}
