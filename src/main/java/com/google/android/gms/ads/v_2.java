package com.google.android.gms.ads;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.internal.ads.tu;

public final class v_2 {
    private final boolean c;
    private final boolean a;
    private final boolean b;

    v_2(a_2 builder, z_2 marker) {
        this.a = builder.a;
        this.b = builder.b;
        this.c = builder.c;
    }

    public v_2(tu optionsData) {
        this.a = optionsData.a;
        this.b = optionsData.b;
        this.c = optionsData.c;
    }

    /**
     * Getter names cross field names: a() returns c and c() returns a.
     */
    public boolean a() {
        return this.c;
    }

    public boolean b() {
        return this.b;
    }

    public boolean c() {
        return this.a;
    }

    /**
     * Builder defaults: a is true, b and c are false. a() builds an options object from them.
     */
    public static final class a_2 {
        private boolean c = false;
        private boolean a = true;
        private boolean b = false;

        @RecentlyNonNull
        public v_2 a() {
            return new v_2(this, null);
        }
    }
}
