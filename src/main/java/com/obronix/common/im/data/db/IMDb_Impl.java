package com.obronix.common.im.data.db;

import a.a.c.a.d_2;
import a.a.c.b.o_2;
import a.a.c.b.w;

import app.chat.db.ChatDao;
import app.chat.db.ContactMessageDaoImpl;
import app.chat.db.ImDbOpenHelperDelegate;

@SuppressWarnings("unused")
public class IMDb_Impl extends IMDb {
    public volatile ChatDao _contactDao;

    @Override
    public a.a.c.a.d_2 a(a.a.c.b.d_2 configuration) {
        w _openHelper = new w(configuration, new ImDbOpenHelperDelegate(this, 1), "ea535b04d5b47ae3088a867a44363412", "208c7220030d57b5a5f1e1355c7b40b8");
        d_2.b_2 _sqLiteConfig = d_2.b_2.a(configuration.b).a(configuration.c).a(_openHelper).a();
        return configuration.a.a(_sqLiteConfig);
    }

    @Override
    public o_2 e() {
        return new o_2(this, "contacts", "message");
    }

    @Override
    public void c() {
        super.a();
        a.a.c.a.c_2 _db = super.i().c();
        try {
            super.b();
            // Empties both tables, contacts first, then message.
            _db.b("DELETE FROM `contacts`");
            _db.b("DELETE FROM `message`");
            super.l();
        } finally {
            super.f();
            // Runs in finally, so the checkpoint and, when w() is false, VACUUM follow even if a
            // delete throws.
            _db.d("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.w()) {
                _db.b("VACUUM");
            }
        }
    }

    @Override
    public ChatDao getContactDao() {
        // Double-checked lazy creation: volatile makes the unlocked read safe, and the lock allows
        // only one ContactMessageDaoImpl.
        if (_contactDao != null) {
            return _contactDao;
        } else {
            synchronized(this) {
                if(_contactDao == null) {
                    _contactDao = new ContactMessageDaoImpl(this);
                }
                return _contactDao;
            }
        }
    }
}
