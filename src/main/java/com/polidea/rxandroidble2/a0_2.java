/*
 * Builds the object graph behind an RxBleClient through hand-written provider wiring, in three
 * nested scopes. The first is a client component made from an Android Context. The second is a
 * per-device component made from a MAC address string. The third is a per-connection component
 * made from two autoConnect flags and a GATT supplier. Each builder stores its inputs, checks them
 * in build() and passes them to a component whose constructor wires its provider fields in
 * dependency order. Inner components keep a reference to their parent and read its provider fields
 * directly, so client-wide providers are shared by every device and connection made from that
 * client.
 */
package com.polidea.rxandroidble2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.ContentResolver;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

import java.util.Set;
import java.util.concurrent.ExecutorService;

import pe.h0_2;

import t2.h1_2;
import t2.j1_2;
import t2.k0_2;
import t2.k1_2;
import t2.l0_2;
import t2.l1_2;
import t2.m0_2;
import t2.m1_2;
import t2.n0_2;
import t2.o1_2;
import t2.p0_2;
import t2.p1_2;
import t2.q1_2;
import t2.s0_2;
import t2.u0_2;

import w2.f0_2;
import w2.g0_2;
import w2.i0;

import y2.j0_2;
import y2.r_2;

@bleshadow.dagger.internal.e_2
public final class a0_2 {

    /**
     * Each call returns a fresh builder with no Context set, so a setter has to run before
     * build().
     */
    public static com.polidea.rxandroidble2.a_2.b a() {
        return new b();
    }

    public static final class b implements com.polidea.rxandroidble2.a_2.b {

        /**
         * Stays null until a setter runs; build() hands it to the requirement check before any
         * component is created.
         */
        public Context a;

        public b() {
        }

        @Override
        public com.polidea.rxandroidble2.a_2.b a(Context context) {
            // Calling getClass() on a null Context throws NullPointerException, so a null never
            // reaches the field; a second call simply replaces the stored value.
            context.getClass();
            this.a = context;
            return this;
        }

        /**
         * Same effect as the interface setter, but typed to return this builder class.
         */
        public b b(Context context) {
            context.getClass();
            this.a = context;
            return this;
        }

        @Override
        public com.polidea.rxandroidble2.a_2 build() {
            bleshadow.dagger.internal.o_2.a(a, Context.class);
            // Every build() creates a separate client component, so two builds give two
            // independent provider graphs over the same Context.
            return new c_2(a);
        }
    }

    /**
     * Client-scope component that holds the Context and every provider that outlives a single
     * device; the device and connection components read these fields directly.
     */
    public static final class c_2 implements com.polidea.rxandroidble2.a_2 {

        /**
         * Self reference captured by the anonymous provider in n(), so each new device builder
         * gets this component.
         */
        public final a0_2.c_2 b_3 = this;

        /**
         * Kept alongside provider c because o() and the connection component's e() build objects
         * straight from the raw Context.
         */
        public final Context a;

        public f.c_2<s2.b> A;

        public f.c_2<r2.b.a_2> B;

        public f.c_2<r2.p_2> C;

        public f.c_2<w2.k_2> D;

        public f.c_2<w2.g_2> E;

        public f.c_2<w2.a0_2> F;

        public f.c_2<w2.e0_2> G;

        public f.c_2<w2.a_2> H;

        public f.c_2<g0_2> I;

        public f.c_2<i0> J;

        public f.c_2<w2.d0_2> K;

        public f.c_2<w2.t_2> L;

        public f.c_2<w2.v_2> M;

        public f.c_2<w2.s_2> N;

        public f.c_2<w2.i_2> O;

        public f.c_2<h0_2> P;

        public f.c_2<ExecutorService> Q;

        public f.c_2<com.polidea.rxandroidble2.a_2.c_2> R;

        public f.c_2<w2.c_2> S;

        public f.c_2<String[][]> T;

        public f.c_2<y2.k_2> U;

        public f.c_2<c0_2> V;

        public f.c_2<RxBleClient> W;

        public f.c_2<Context> c;

        public f.c_2<ContentResolver> d;

        public f.c_2<LocationManager> e;

        public f.c_2<y2.m_2> f;

        public f.c_2<y2.o_2> g;

        public f.c_2<Integer> h;

        public f.c_2<Boolean> i;

        public f.c_2<String[][]> j;

        public f.c_2<y2.q_2> k;

        public f.c_2<Boolean> l;

        public f.c_2<y2.a0_2> m;

        public f.c_2<y2.c0_2> n;

        public f.c_2<BluetoothManager> o;

        public f.c_2<y2.d_2> p;

        public f.c_2<y2.g0_2> q;

        public f.c_2<ExecutorService> r;

        public f.c_2<h0_2> s;

        public f.c_2<x2.b> t;

        public f.c_2<x2.a_2> u;

        public f.c_2<b0_2> v;

        public f.c_2<y2.x_2> w;

        public f.c_2<y2.v_2> x;

        public f.c_2<pe.z_2<Boolean>> y;

        public f.c_2<y2.s_2> z;

        public c_2(Context context) {
            this.a = context;
            // Every provider field stays null until this call returns.
            n(context);
        }

        public final y2.v_2 o() {
            // Creates a new instance on every call, pairing the Context with a fresh result of
            // p().
            return new y2.v_2(a, p());
        }

        public final pe.z_2<Boolean> q() {
            // The result depends on the running SDK level, and each call rebuilds the o() and p()
            // chain, so nothing is shared between calls.
            return t_2.c(Build.VERSION.SDK_INT, o());
        }

        public final y2.x_2 p() {
            // Passes the providers m and n themselves, not their values, along with the SDK level.
            return u_2.c(Build.VERSION.SDK_INT, y2.z_2.a_2.a(), m, n);
        }

        public final y2.g0_2 r() {
            // Reads the platform default adapter on each call, which is null on hardware without
            // Bluetooth; the device component's i() goes through here.
            return new y2.g0_2(BluetoothAdapter.getDefaultAdapter());
        }

        // Wires up the providers shared by the whole client.
        @SuppressWarnings("unchecked")
        public final void n(Context context) {
            // Order matters throughout: each field is built from fields assigned above it, so
            // moving a line above one of its inputs hands a null provider to a constructor.
            this.c = bleshadow.dagger.internal.k_2.a(context);
            this.d = new i_2(c);
            this.e = new s_2(c);
            this.f = new y2.n_2(d, e);
            this.g = bleshadow.dagger.internal.g_2.b(new y2.p_2(c));
            this.h = new z_2(c);
            this.i = bleshadow.dagger.internal.g_2.b(new q_2(c));
            this.j = new w_2(j_2.a_2.a(), h, i);
            this.k = bleshadow.dagger.internal.g_2.b(new r_2(g, j));
            this.l = new o_2(c, j_2.a_2.a());
            this.m = y2.b0_2.a(f, k, h, j_2.a_2.a(), l);
            this.n = new y2.d0_2(f, k, l, i);
            this.o = new com.polidea.rxandroidble2.f_2(c);
            this.p = new y2.e_2(o);
            this.q = new y2.h0_2(com.polidea.rxandroidble2.b.a_2.a());
            this.r = bleshadow.dagger.internal.g_2.b(com.polidea.rxandroidble2.d_2.a_2.a());
            // s wraps the executor provider r and is reused by t here, by R, and by the device and
            // connection scopes.
            this.s = bleshadow.dagger.internal.g_2.b(new com.polidea.rxandroidble2.e_2(r));
            this.t = new x2.c_2(s);
            // The implementation's provider is bound to its interface type.
            this.u = bleshadow.dagger.internal.g_2.b((f.c_2) t);
            this.v = new o2.h_2(c);
            this.w = new u_2(j_2.a_2.a(), y2.z_2.a_2.a(), m, n);
            this.x = new y2.w_2(c, w);
            this.y = new t_2(j_2.a_2.a(), x);
            this.z = y2.t_2.a(q, (f.c_2) v, y, w, com.polidea.rxandroidble2.g_2.a_2.a());
            this.A = bleshadow.dagger.internal.g_2.b(s2.c_2.a_2.a());
            // Every get() returns a new device builder bound to this component, so separate device
            // builds never share an address field.
            this.B =
                    new f.c_2<r2.b.a_2>() {
                        @Override
                        public r2.b.a_2 get() {
                            return new a0_2.f_2(a0_2.c_2.this.b_3);
                        }
                    };
            this.C = bleshadow.dagger.internal.g_2.b(new r2.q_2(A, B));
            this.D = bleshadow.dagger.internal.g_2.b(new p_2(j_2.a_2.a(), w2.m_2.a_2.a(), w2.o_2.a_2.a()));
            this.E = bleshadow.dagger.internal.g_2.b(new w2.h_2(j0_2.a_2.a(), D));
            this.F = new w2.b0_2(com.polidea.rxandroidble2.g_2.a_2.a());
            this.G = new f0_2(q, E, F);
            this.H = new w2.b(j_2.a_2.a());
            this.I = new w2.h0_2(q, E, F, H);
            this.J = new w2.j0_2(q, E, F, H);
            this.K = bleshadow.dagger.internal.g_2.b(new y_2(j_2.a_2.a(), G, I, J));
            this.L = new w2.u_2(q, w);
            this.M = new w2.w_2(L, com.polidea.rxandroidble2.g_2.a_2.a());
            this.N = new x_2(j_2.a_2.a(), L, M);
            this.O = new w2.j_2(C);
            this.P = bleshadow.dagger.internal.g_2.b(com.polidea.rxandroidble2.c_2.a_2.a());
            this.Q = bleshadow.dagger.internal.g_2.b(com.polidea.rxandroidble2.h_2.a_2.a());
            this.R = new n_2(r, P, Q);
            this.S = new w2.d_2(q, H, E, O);
            this.T = new v_2(j_2.a_2.a(), h);
            this.U = bleshadow.dagger.internal.g_2.b(new y2.l_2(g, T));
            // V takes most of the graph, so every provider passed here must already be assigned
            // above.
            this.V =
                    d0_2.a(
                            p,
                            q,
                            u,
                            (f.c_2) v,
                            j0_2.a_2.a(),
                            w,
                            z,
                            C,
                            K,
                            N,
                            (f.c_2) O,
                            s,
                            R,
                            (f.c_2) S,
                            k,
                            U);
            // The implementation's provider is bound to the client type.
            this.W = bleshadow.dagger.internal.g_2.b((f.c_2) V);
        }

        @Override
        public q2.c_2 a() {
            // Builds a new object over a fresh q() result on each call, independent of the
            // provider fields.
            return new q2.c_2(q());
        }

        @Override
        public RxBleClient b() {
            // Whatever W yields; W is V bound to the client type, so every provider that V depends
            // on is resolved from here.
            return W.get();
        }
    }

    /**
     * Device-scope builder, created through provider B, that carries the parent component and the
     * address until build().
     */
    public static final class f_2 implements r2.b.a_2 {

        public String b;

        public final c_2 a;

        public f_2(c_2 clientComponent) {
            this.a = clientComponent;
        }

        @Override
        public r2.b.a_2 a(String macAddress) {
            // A null address throws NullPointerException here instead of being stored.
            macAddress.getClass();
            this.b = macAddress;
            return this;
        }

        public f_2 b(String macAddress) {
            macAddress.getClass();
            this.b = macAddress;
            return this;
        }

        @Override
        public r2.b build() {
            bleshadow.dagger.internal.o_2.a(b, String.class);
            // The address check runs first, so an unset address never reaches the device wiring.
            return new g_2(a, b);
        }
    }

    /**
     * Device-scope component for one MAC address that builds the device's providers and hands out
     * connection builders.
     */
    public static final class g_2 implements r2.b {

        /**
         * Self reference used by the anonymous provider in j(), so each connection builder sees
         * this device.
         */
        public final g_2 c = this;

        public final c_2 b;

        public final String a;

        public f.c_2<String> d;

        public f.c_2<BluetoothDevice> e;

        public f.c_2<t2.c_2.a_2> f;

        public f.c_2<t2.t_2> g;

        public f.c_2<com.jakewharton.rxrelay2.b<RxBleConnection.RxBleConnectionState>> h;

        public f.c_2 i;

        public f.c_2<t2.m_2> j;

        public f.c_2<v2.d0_2> k;

        public g_2(c_2 clientComponent, String macAddress) {
            this.b = clientComponent;
            this.a = macAddress;
            j(macAddress);
        }

        public final v2.d0_2 k() {
            // A new instance per call, used by every connection component's b().
            return r2.g_2.c(com.polidea.rxandroidble2.g_2.c());
        }

        public final BluetoothDevice i() {
            // Resolves the device from the stored address against the client's r(), so each call
            // reads the default adapter again.
            return r2.d_2.c(a, b.r());
        }

        // Wires up the providers of a single device.
        @SuppressWarnings("unchecked")
        public final void j(String macAddress) {
            this.d = bleshadow.dagger.internal.k_2.a(macAddress);
            // Unlike i(), this provider resolves the device through the client's provider q.
            this.e = new r2.d_2(d, b.q);
            // Each get() yields a fresh connection builder that holds both this device and its
            // parent client.
            this.f =
                    new f.c_2<t2.c_2.a_2>() {
                        @Override
                        public t2.c_2.a_2 get() {
                            return new d_2(g_2.this.b, g_2.this.c);
                        }
                    };
            this.g = new t2.u_2(b.u, f, b.P);
            this.h = bleshadow.dagger.internal.g_2.b(r2.f_2.a_2.a());
            // i combines the device, the connection factory g, state relay h and the client's U;
            // since the field is raw, a() casts its value.
            this.i = bleshadow.dagger.internal.g_2.b(new r2.o_2(e, (f.c_2) g, h, b.U));
            this.j = bleshadow.dagger.internal.g_2.b(new r2.e_2(h));
            this.k = new r2.h_2(com.polidea.rxandroidble2.g_2.a_2.a());
        }

        @Override
        public e0_2 a() {
            return (e0_2) i.get();
        }
    }

    /**
     * Connection-scope builder; both flags and the GATT supplier must be set before build().
     */
    public static final class d_2 implements t2.c_2.a_2 {

        public Boolean c;

        public Boolean d;

        public o2.u_2 e;

        public final c_2 a;

        public final g_2 b;

        public d_2(c_2 clientComponent, g_2 deviceComponent) {
            this.a = clientComponent;
            this.b = deviceComponent;
        }

        @Override
        public d_2 a(boolean autoConnect) {
            // The primitive is boxed first, so the getClass() check can never meet null; for
            // example, a(true).b(false) yields a component whose field a is true and whose
            // provider v yields false.
            Boolean autoConnectInstance = autoConnect;
            autoConnectInstance.getClass();
            this.c = autoConnectInstance;
            return this;
        }

        @Override
        public d_2 b(boolean autoConnect) {
            Boolean autoConnectInstance = autoConnect;
            autoConnectInstance.getClass();
            this.d = autoConnectInstance;
            return this;
        }

        @Override
        public t2.c_2.a_2 c(o2.u_2 gattSupplier) {
            o2.u_2 gattSupplierInstance = gattSupplier;
            // A null supplier throws NullPointerException here.
            gattSupplierInstance.getClass();
            this.e = gattSupplierInstance;
            return this;
        }

        public d_2 e(o2.u_2 gattSupplier) {
            o2.u_2 gattSupplierInstance = gattSupplier;
            gattSupplierInstance.getClass();
            this.e = gattSupplierInstance;
            return this;
        }

        @Override
        public t2.c_2 build() {
            bleshadow.dagger.internal.o_2.a(c, Boolean.class);
            bleshadow.dagger.internal.o_2.a(d, Boolean.class);
            bleshadow.dagger.internal.o_2.a(e, o2.u_2.class);
            // Each build() makes a new connection component that shares the client and device
            // components passed in.
            return new e_2(a, b, c, d, e);
        }
    }

    /**
     * Connection-scope component that reads client fields through b_3 and device fields through c.
     */
    public static final class e_2 implements t2.c_2 {

        /**
         * Only the first flag is kept as a field; the second exists only inside provider v.
         */
        public final Boolean a;

        public final c_2 b_3;

        public final g_2 c;

        public final e_2 d = this;

        public f.c_2<t2.e0_2> A;

        public f.c_2<v2.k_2> B;

        public f.c_2 C;

        public f.c_2<t2.a_2> e;

        public f.c_2 f;

        public f.c_2<l1_2> g;

        public f.c_2<x2.e_2> h;

        public f.c_2<BluetoothGatt> i;

        public f.c_2<u2.c_2> j;

        public f.c_2<o2.u_2> k;

        public f.c_2<v2.d0_2> l;

        public f.c_2<v2.t_2> m;

        public f.c_2<v2.r_2> n;

        public f.c_2 o;

        public f.c_2 p;

        public f.c_2 q;

        public f.c_2 r;

        public f.c_2<j1_2> s;

        public f.c_2 t;

        public f.c_2<m0_2> u;

        public f.c_2<Boolean> v;

        public f.c_2<t2.h0_2> w;

        public f.c_2<k0_2> x;

        public f.c_2<p1_2> y;

        public f.c_2<t2.g0_2> z;

        public e_2(c_2 clientComponent,
                   g_2 deviceComponent,
                   Boolean autoConnect,
                   Boolean autoConnect2,
                   o2.u_2 gattSupplier
        ) {
            this.b_3 = clientComponent;
            this.c = deviceComponent;
            this.a = autoConnect;
            f(autoConnect, autoConnect2, gattSupplier);
        }

        public final y2.b e() {
            // Builds a new object from the client's raw Context on each call.
            return new y2.b(b_3.a);
        }

        // Wires up the providers of a single connection; s is set through a delegate
        // because the connection and its operations depend on each other.
        @SuppressWarnings("unchecked")
        public final void f(Boolean autoConnect, Boolean autoConnect2,
                            o2.u_2 gattSupplier) {
            this.e = bleshadow.dagger.internal.g_2.b(t2.b.a_2.a());
            this.f = bleshadow.dagger.internal.g_2.b(new t2.d0_2(c.d, b_3.q, (f.c_2) b_3.v));
            this.g = bleshadow.dagger.internal.g_2.b(new m1_2(b_3.P, e, f, u0_2.a_2.a()));
            this.h = bleshadow.dagger.internal.g_2.b(new x2.f_2(c.d, f, b_3.Q, b_3.s));
            this.i = new t2.g_2(e);
            this.j = new u2.d_2(t2.h_2.a_2.a());
            // The builder's supplier becomes a provider here and feeds l, and through l both m and
            // n.
            this.k = bleshadow.dagger.internal.k_2.a(gattSupplier);
            this.l = new t2.j_2(com.polidea.rxandroidble2.g_2.a_2.a(), k);
            this.m = new v2.u_2(g, i, l);
            this.n = v2.s_2.a(g, i, j, l, b_3.s, com.polidea.rxandroidble2.g_2.a_2.a(), m);
            this.o = bleshadow.dagger.internal.g_2.b(new o1_2((f.c_2) h, i, (f.c_2) n));
            this.p = bleshadow.dagger.internal.g_2.b(new t2.x_2((f.c_2) h, (f.c_2) n));
            this.q = bleshadow.dagger.internal.g_2.b(h1_2.a(m_2.a_2.a(), l_2.a_2.a(), k_2.a_2.a(), i, g, p));
            this.r = bleshadow.dagger.internal.g_2.b(new s0_2(g, t2.f_2.a_2.a()));
            this.s = new bleshadow.dagger.internal.f_2<>();
            // t and u receive the delegate while it is still empty, so neither may be asked for a
            // value before the assignment below.
            this.t = bleshadow.dagger.internal.g_2.b(new p0_2(s, t2.e_2.a_2.a()));
            this.u = new n0_2((f.c_2) h, t, (f.c_2) s, (f.c_2) n);
            this.v = bleshadow.dagger.internal.k_2.a(autoConnect2);
            this.w = new t2.i0(t2.h_2.a_2.a());
            this.x = new l0_2(w);
            this.y = new q1_2(w);
            this.z = new t2.i_2(v, x, y);
            this.A = new t2.f0_2(z);
            // Completes the cycle: the value behind s needs u, and u was built from s itself.
            bleshadow.dagger.internal.f_2.b(s,
                    bleshadow.dagger.internal.g_2.b(k1_2.a(
                            (f.c_2) h,
                            g,
                            i,
                            o,
                            q,
                            r,
                            p,
                            (f.c_2) n,
                            (f.c_2) u,
                            b_3.s,
                            A)));
            // B draws on the client's o and s and on the device's k and j.
            this.B = v2.l_2.a(g, e, c.d, b_3.o, b_3.s, c.k, c.j);
            this.C = bleshadow.dagger.internal.g_2.b(new t2.z_2(b_3.u, B));
        }

        @Override
        public l1_2 c() {
            return g.get();
        }

        @Override
        public Set<t2.n_2> a() {
            // A set sized for three entries, filled from r, C and h; r and C are raw, so their
            // values are cast to t2.n_2.
            return new bleshadow.dagger.internal.s_2<>(3).a((t2.n_2) r.get()).a((t2.n_2) C.get()).a(h.get()).c();
        }

        @Override
        public v2.d_2 b() {
            // Assembles a new object per call from a freshly resolved BluetoothDevice, a new y2.b,
            // the stored first flag, and values from the connection and device providers.
            return v2.e_2.c(c.i(), e(), g.get(), e.get(), c.k(), a, c.j.get());
        }

        @Override
        public RxBleConnection d() {
            // Returns the connection through the delegate, which is set once the constructor has
            // returned.
            return s.get();
        }
    }
}
