package app.annotation;

import app.instantiation.Instantiator;

import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.objenesis.ObjenesisException;

// Also serves as a linked list of raw attributes: constructorId holds the name,
// type the content bytes and constructorMethod the next entry.
public final class ObjectInstantiator implements Instantiator {
  public final int mode;
  public final Serializable constructorId;
  public Object constructorMethod;
  public Object type;

  /**
   * List-node form with mode 0; type and constructorMethod start null, and computeSize and write
   * need type to be a byte array on every node.
   */
  public ObjectInstantiator(String type) {
    this.mode = 0;
    this.constructorId = type;
  }

  /**
   * Adds each name to the constant pool while sizing. Each entry costs 6 bytes (2-byte name index,
   * 4-byte length) plus content: contents of 10 and 4 give 26.
   */
  public final int computeSize(PresenterCallback constPool) {
    int size = 0;
    for (ObjectInstantiator fi = this; fi != null; fi = (ObjectInstantiator) fi.constructorMethod) {
      constPool.addUtf8((String) fi.constructorId);
      size += 6 + ((byte[]) fi.type).length;
    }
    return size;
  }

  /**
   * Emits entries in list order with the same 6-byte headers that computeSize counts.
   */
  public final void write(PresenterCallback constPool, RegistrationView out) {
    for (ObjectInstantiator fi = this; fi != null; fi = (ObjectInstantiator) fi.constructorMethod) {
      byte[] b = (byte[]) fi.type;
      int size = b.length;
      out.putShort(constPool.addUtf8((String) fi.constructorId));
      out.putInt(size);
      out.putBytes(0, size, b);
    }
  }

  // Mode 1 passes an int constructor id, every other mode a long one
  @Override
  public final Object newInstance() {
    switch (mode) {
      case 1:
        try {
          return ((Class) constructorId).cast(((Method) type).invoke(null, new Object[]{(Class) constructorId, (Integer) constructorMethod}));
        } catch (Exception e) {
          // Failures, including an exception thrown by the invoked method itself, surface as
          // ObjenesisException.
          throw new ObjenesisException(e);
        }
      default:
        try {
          return ((Class) constructorId).cast(((Method) type).invoke(null, new Object[]{(Class) constructorId, (Long) constructorMethod}));
        } catch (Exception e) {
          throw new ObjenesisException(e);
        }
    }
  }

  /**
   * Looks up the declared newInstance and getConstructorId of ObjectStreamClass; setAccessible
   * lets them be called even if not public. Any lookup failure is thrown here as
   * ObjenesisException.
   */
  public ObjectInstantiator(Class type, int mode) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    this.mode = mode;
    switch (mode) {
      case 2: {
        this.constructorId = type;
        AccessibleObject newInstanceMethod;
        try {
          // Only mode 2 uses the long-id overload and stores a Long.
          newInstanceMethod = ObjectStreamClass.class.getDeclaredMethod("newInstance", new Class[]{Class.class, Long.TYPE});
          newInstanceMethod.setAccessible(true);
        } catch (RuntimeException ex) {
          throw new ObjenesisException(ex);
        } catch (NoSuchMethodException e) {
          throw new ObjenesisException(e);
        }
        this.type = newInstanceMethod;
        Long id;
        try {
          Method m = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", new Class[]{Class.class});
          m.setAccessible(true);
          // The id is taken for Object.class, not for type; newInstance passes it alongside type.
          id = (Long) m.invoke(null, new Object[]{Object.class});
        } catch (RuntimeException ex2) {
          throw new ObjenesisException(ex2);
        } catch (NoSuchMethodException e2) {
          throw new ObjenesisException(e2);
        } catch (IllegalAccessException e3) {
          throw new ObjenesisException(e3);
        } catch (InvocationTargetException e4) {
          throw new ObjenesisException(e4);
        }
        this.constructorMethod = id;
        break;
      }
      case 1: {
        this.constructorId = type;
        AccessibleObject newInstanceMethod;
        try {
          // This branch and the default one use the int overload and store an Integer id.
          newInstanceMethod = ObjectStreamClass.class.getDeclaredMethod("newInstance", new Class[]{Class.class, Integer.TYPE});
          newInstanceMethod.setAccessible(true);
        } catch (RuntimeException ex) {
          throw new ObjenesisException(ex);
        } catch (NoSuchMethodException e) {
          throw new ObjenesisException(e);
        }
        this.type = newInstanceMethod;
        Integer id;
        try {
          Method newMethod = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", new Class[]{Class.class});
          newMethod.setAccessible(true);

          id = (Integer) newMethod.invoke(null, new Object[]{Object.class});
        } catch (RuntimeException ex2) {
          throw new ObjenesisException(ex2);
        } catch (NoSuchMethodException e2) {
          throw new ObjenesisException(e2);
        } catch (IllegalAccessException e3) {
          throw new ObjenesisException(e3);
        } catch (InvocationTargetException e4) {
          throw new ObjenesisException(e4);
        }
        this.constructorMethod = id;
        break;
      }
      default: {
        this.constructorId = type;
        AccessibleObject newInstanceMethod;
        try {
          newInstanceMethod = ObjectStreamClass.class.getDeclaredMethod("newInstance", new Class[]{Class.class, Integer.TYPE});
          newInstanceMethod.setAccessible(true);
        } catch (RuntimeException ex) {
          throw new ObjenesisException(ex);
        } catch (NoSuchMethodException e) {
          throw new ObjenesisException(e);
        }
        this.type = newInstanceMethod;
        Integer id;
        try {
          Method m = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", new Class[]{Class.class});
          m.setAccessible(true);
          id = (Integer) m.invoke(null, new Object[]{Object.class});
        } catch (RuntimeException ex2) {
          throw new ObjenesisException(ex2);
        } catch (NoSuchMethodException e2) {
          throw new ObjenesisException(e2);
        } catch (IllegalAccessException e3) {
          throw new ObjenesisException(e3);
        } catch (InvocationTargetException e4) {
          throw new ObjenesisException(e4);
        }
        this.constructorMethod = id;
      }
    }
  }
}
