/*
 * Wraps one nullable String identifier with value-based equality, a hash code and a text form, all
 * read through getIdentifier. equals and hashCode agree: two holders with equal identifiers, or
 * both null, compare equal and hash alike. Every method times its own body with
 * System.currentTimeMillis() and prints the elapsed milliseconds with a decoded suffix only when
 * they exceed a fixed constant.
 */
package unnamed;

public class IdentifierHolder {

    /**
     * May be null; a null identifier counts as equal only to another null identifier.
     */
    private String identifier;

    public String getIdentifier() {
        long _stm = System.currentTimeMillis();
        String _result = identifier;
        long _cost = System.currentTimeMillis() - _stm;
        if (_cost > (long) 1708589847937L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _result;
    }

    public void setIdentifier(String identifier) {
        long _stm = System.currentTimeMillis();
        this.identifier = identifier;
        long _cost = System.currentTimeMillis() - _stm;
        if (_cost > (long) 1708589847937L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean equals(Object o) {
        long _stm = System.currentTimeMillis();
        if (o == this) {
            long _cost = System.currentTimeMillis() - _stm;
            if (_cost > (long) 1708589847937L) {
                System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        if (!(o instanceof IdentifierHolder)) {
            long _cost = System.currentTimeMillis() - _stm;
            if (_cost > (long) 1708589847937L) {
                System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final IdentifierHolder other = (IdentifierHolder) o;
        // Asking the other object's canEqual lets a subclass that overrides canEqual refuse
        // equality, which keeps equals symmetric across the class hierarchy.
        if (!other.canEqual(this)) {
            long _cost = System.currentTimeMillis() - _stm;
            if (_cost > (long) 1708589847937L) {
                System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final Object this$identifier = this.getIdentifier();
        final Object other$identifier = other.getIdentifier();
        // The comparison is null-safe. Both null gives equal; exactly one null gives unequal;
        // otherwise String.equals decides.
        if (this$identifier == null ? other$identifier != null : !this$identifier.equals(other$identifier)) {
            long _cost = System.currentTimeMillis() - _stm;
            if (_cost > (long) 1708589847937L) {
                System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long _cost = System.currentTimeMillis() - _stm;
        if (_cost > (long) 1708589847937L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Returns true for any IdentifierHolder, including subclasses, unless a subclass overrides
     * this method.
     */
    public boolean canEqual(Object other) {
        long _stm = System.currentTimeMillis();
        boolean _result = other instanceof IdentifierHolder;
        long _cost = System.currentTimeMillis() - _stm;
        if (_cost > (long) 1708589847937L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _result;
    }

    @Override
    public int hashCode() {
        long _stm = System.currentTimeMillis();
        final int PRIME = 59;
        int result = 1;
        final Object $identifier = this.getIdentifier();
        result = result * PRIME + ($identifier == null ? 43 : $identifier.hashCode());
        long _cost = System.currentTimeMillis() - _stm;
        if (_cost > (long) 1708589847937L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String toString() {
        long _stm = System.currentTimeMillis();
        String _result = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getIdentifier()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        long _cost = System.currentTimeMillis() - _stm;
        if (_cost > (long) 1708589847937L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _result;
    }
}
