// Stand-in for Oracle ADF's runtime (not Oracle's code): the module's database transaction, one
// JDBC connection without autocommit. It keeps one entity instance per key and posts the new,
// changed and removed entities on commit.
package oracle.jbo.server;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.jbo.JboException;
import oracle.jbo.Transaction;

public class DBTransaction implements Transaction {
    /** Oracle's anonymous block around a function call: begin ? := F(...);end; */
    private static final Pattern FUNCTION_BLOCK = Pattern.compile("(?is)\\s*begin\\s*\\?\\s*:=\\s*(.*?)\\s*;\\s*end\\s*;?\\s*");

    private final Connection connection;
    private final Map<List<Object>, EntityImpl> entities = new HashMap<>();
    private final Set<EntityImpl> pending = new LinkedHashSet<>();

    DBTransaction(Connection connection) {
        this.connection = connection;
        try {
            connection.setAutoCommit(false);
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }

    /** Hands the database's driver an Oracle function block as the JDBC call {? = call F(...)}. */
    public CallableStatement createCallableStatement(String sql, int noRowsPrefetch) {
        // Unlike ADF, which prepares the block as given, this stub sends begin ? := F(?, ?);end;
        // to the driver as {? = call F(?, ?)}.
        Matcher block = FUNCTION_BLOCK.matcher(sql);
        try {
            return connection.prepareCall(block.matches() ? "{? = call " + block.group(1) + "}" : sql);
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }

    public PreparedStatement createPreparedStatement(String sql, int noRowsPrefetch) {
        try {
            // noRowsPrefetch is ignored in this stub; ADF uses it as the statement's row prefetch.
            return connection.prepareStatement(sql);
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }

    /** Posts every new, changed and removed entity through its own doDML, then commits. */
    public void commit() {
        try {
            for (EntityImpl entity : pending) {
                entity.doDML(entity.state, new TransactionEvent());
            }
            connection.commit();
        } catch (SQLException e) {
            throw new JboException(e);
        }
        for (EntityImpl entity : pending) {
            if (entity.state == EntityImpl.DML_DELETE) {
                entity.state = EntityImpl.DEAD;
                entities.remove(cacheKey(entity));
            } else {
                entity.state = EntityImpl.UNMODIFIED;
            }
        }
        pending.clear();
    }

    public void rollback() {
        try {
            connection.rollback();
        } catch (SQLException e) {
            throw new JboException(e);
        }
        pending.clear();
        entities.clear();
    }

    /** Closes the connection; changes not committed are lost. */
    public void close() {
        try {
            connection.close();
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }

    void post(EntityImpl entity) {
        pending.add(entity);
    }

    void forget(EntityImpl entity) {
        pending.remove(entity);
        entities.remove(cacheKey(entity));
    }

    /** The transaction's instance of that entity's key; the entity itself when there is none yet. */
    EntityImpl share(EntityImpl entity) {
        return entities.computeIfAbsent(cacheKey(entity), k -> entity);
    }

    private static List<Object> cacheKey(EntityImpl entity) {
        return List.of(entity.definition, entity.getKey());
    }

    /** Binds a value, typed by the Java type of its attribute or variable. */
    static void bind(PreparedStatement st, int index, Object value, Class<?> type) throws SQLException {
        int sqlType = type == Integer.class ? Types.INTEGER
            : type == BigInteger.class ? Types.NUMERIC
            : java.util.Date.class.isAssignableFrom(type) ? Types.TIMESTAMP : Types.VARCHAR;
        st.setObject(index, value instanceof BigInteger ? new BigDecimal((BigInteger)value) : value, sqlType);
    }
}
