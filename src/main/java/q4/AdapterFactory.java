package q4;

/**
 * Returns a q_2 for the given type, created with the owner passed in.
 */
public interface AdapterFactory {
    <T> q_2<T> create(e_2 owner, w4.a_2<T> type);
}
