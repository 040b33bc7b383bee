package unnamed;

import java.io.Serializable;

/** A bean that fastjson serializes by its {@code @JSONField} fields. */
public interface SerializableBean extends Serializable {
}
