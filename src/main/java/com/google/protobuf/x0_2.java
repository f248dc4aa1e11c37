package com.google.protobuf;

import decoding.DecodeState;
import reading.FieldReader;
import util.ListHelper;

public final class x0_2 implements J0
{
    public final W0_2 b;
    public final z_2 c;
    public final t0_2 a;
    
    public x0_2(final W0_2 unknownFieldsSchema, final z_2 extensions, final t0_2 defaultInstance) {
        this.b = unknownFieldsSchema;
        if (extensions == null) {
            // A null extensions argument fails here with a NullPointerException.
            throw null;
        }
        this.c = extensions;
        this.a = defaultInstance;
    }
    
    @Override
    public final int a(final L_2 message) {
        this.b.getClass();
        final V0_2 unknownFields = message.unknownFields;
        int d;
        // The total is cached in unknownFields.d; -1 means it has not been computed, so it is
        // summed only once.
        if ((d = unknownFields.d) == -1) {
            d = 0;
            for (int n = 0; ; ++n) {
                if (n >= unknownFields.a) {
                    break;
                }
                // Shifting right by 3 drops the low three bits of each stored tag before that
                // value is sized.
                final int n2 = unknownFields.b[n] >>> 3;
                d += u_2.a0(3, (l_2)unknownFields.c[n]) + u_2.s0(2, n2) + u_2.r0(1) * 2;
            }
            unknownFields.d = d;
        }
        return d;
    }
    
    @Override
    public final void b(final Object o, final l0_2 writer) {
        this.c.getClass();
        ListHelper.checkValue(o);
        throw null;
    }
    
    @Override
    public final void c(final Object o, final Object o2) {
        K0_2.B(this.b, o, o2);
    }
    
    @Override
    public final void d(final Object o, final byte[] array, final int n, final int n2, final DecodeState state) {
        final L_2 message = (L_2)o;
        // A message still holding the shared V0_2.f store gets its own new V0_2 instead.
        if (message.unknownFields == V0_2.f) {
            message.unknownFields = new V0_2();
        }
        o.getClass();
        throw new ClassCastException();
    }
    
    @Override
    public final void e(final Object o) {
        this.b.getClass();
        W0_2.b(o);
        this.c.getClass();
        ListHelper.checkValue(o);
        throw null;
    }
    
    @Override
    public final boolean f(final Object o) {
        this.c.getClass();
        ListHelper.checkValue(o);
        throw null;
    }
    
    @Override
    public final boolean g(final L_2 message, final Object o) {
        this.b.getClass();
        // Only the unknown fields are compared; the same holds for the hash in j.
        return message.unknownFields.equals(((L_2)o).unknownFields);
    }
    
    @Override
    public final void h(final Object o, final FieldReader reader, final y_2 registry) {
        this.b.getClass();
        W0_2.a(o);
        this.c.getClass();
        o.getClass();
        throw new ClassCastException();
    }
    
    @Override
    public final Object i() {
        final t0_2 defaultInstance = this.a;
        // buildPartial builds the message without checking that required fields are set.
        if (defaultInstance instanceof L_2) {
            return ((L_2)defaultInstance).newMutableInstance();
        }
        return defaultInstance.newBuilderForType().buildPartial();
    }
    
    @Override
    public final int j(final L_2 message) {
        this.b.getClass();
        return message.unknownFields.hashCode();
    }
}
