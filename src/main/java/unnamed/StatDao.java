package unnamed;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.List;

/** Room DAO of the cached {@link Stat} records (implemented by {@link StatDaoImpl}). */
public interface StatDao {
    void insert(Stat stat);

    void insertAll(List<Stat> stats);

    void deleteByIdentifiers(List<String> sessionIds);

    void deleteByNames(List<String> eventNames);

    void deleteAll();

    void clearAll();

    List<Stat> getAll();

    int count();
}
