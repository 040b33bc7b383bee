package unnamed;

public interface Constants {

  interface Keys {
    String KEY =
        StringDecoder.decode(new byte[] {}, new byte[] {});

    interface Nested {
      String KEY = StringDecoder.decode(
          new byte[] {},
          new byte[] {});
    }
  }

  interface PrefKeys {
    String KEY = StringDecoder.decode(new byte[] {}, new byte[] {});

    interface Store {
      String KEY = StringDecoder.decode(
          new byte[] {},
          new byte[] {});
    }
  }
}
