/*
 * fastjson pre-filter that, for instances of one target class, lets through only properties whose
 * names match the name of a @JSONField annotation declared on that class. The constructor collects
 * those names once; apply then decides per property, letting objects of other types pass
 * untouched. Names added to the set returned by getExcludes are rejected ahead of the include
 * check.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class JsonFieldFilter implements PropertyPreFilter {
    private final Class<?> targetClass;
    private final Set<String> includes = new HashSet<>(); // serialize 里面使用的逻辑，排除无 @JSONField 注解的字段
    private final Set<String> excludes = new HashSet<>();

    public JsonFieldFilter(Class<? extends SerializableBean> targetClass) {
        this.targetClass = targetClass;

        // getDeclaredFields returns only the class's own fields, so annotated fields of
        // superclasses add no names and their properties are rejected once includes is non-empty.
        for (Field field : targetClass.getDeclaredFields()) {
            JSONField annotation = field.getAnnotation(JSONField.class);
            if (annotation != null) {
                includes.add(annotation.name());
            }
        }
    }

    @Override
    public boolean apply(JSONSerializer serializer, Object object, String name) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result;
        // 目标类型不匹配，不进行过滤
        if (object == null) {
            result = true;
        }else if (targetClass != null && !targetClass.isInstance(object)) {
            result = true;
        }else if (excludes.contains(name)) {
            // 对象相等，但是属性名为排除项，不进行序列化
            result = false;
        }else if (includes.size() != 0 && !includes.contains(name)){
            // 对象相等，但是属性名为非注解注解项，不进行序列化
            result = false;
        }else {
            result = true;
        }

        long delayTime = System.currentTimeMillis() - currentTimeMillis;
        if (delayTime > 1708589847417L) {
            System.out.println(delayTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public Class<?> getTargetClass() {
        long currentTimeMillis = System.currentTimeMillis();
        Class<?> targetClass1 = this.targetClass;

        long delayTime = System.currentTimeMillis() - currentTimeMillis;
        if (delayTime > 1708589847417L) {
            System.out.println(delayTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return targetClass1;
    }

    /**
     * Returns the live set, so changes by the caller alter later apply results.
     */
    public Set<String> getIncludes() {
        long currentTimeMillis = System.currentTimeMillis();
        Set<String> includes1 = this.includes;

        long delayTime = System.currentTimeMillis() - currentTimeMillis;
        if (delayTime > 1708589847417L) {
            System.out.println(delayTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return includes1;
    }

    /**
     * Starts empty and has no adder here; callers fill it through this returned live set.
     */
    public Set<String> getExcludes() {
        long currentTimeMillis = System.currentTimeMillis();
        Set<String> excludes1 = this.excludes;

        long delayTime = System.currentTimeMillis() - currentTimeMillis;
        if (delayTime > 1708589847417L) {
            System.out.println(delayTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return excludes1;
    }
}
