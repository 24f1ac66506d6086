/*
 * Lists the lifetimes an object can have, each constant overriding create to return a new
 * ScopedObject of the matching kind. The base create throws UnsupportedOperationException, which
 * is reached only by a constant without its own body.
 */
package jp.co.pelvaza.kinshasa.framework.util;

public enum KSSScope {
    application {
        @Override
        public ScopedObject create() {
            return new SingletonObject();
        }
    },
    session {
        @Override
        public ScopedObject create() {
            return new SessionLocal();
        }
    },
    flash {
        @Override
        public ScopedObject create() {
            return new FlashLocal();
        }
    },
    request {
        @Override
        public ScopedObject create() {
            return new RequestLocal();
        }
    },
    threadlocal {
        @Override
        public ScopedObject create() {
            return new ThreadLocalObject();
        }
    },
    stateless {
        @Override
        public ScopedObject create() {
            return new StatelessObject();
        }
    };

    public ScopedObject create() {
        throw new UnsupportedOperationException();
    }
}
