package app.di;

import kotlin.reflect.KClass;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;

/**
 * Adds a BeanDefinition to a Koin 3.1.6 module the way Koin's own single/factory/viewModel DSL does
 * (the module files were written against the older HashSet-of-definitions API): a single gets a
 * SingleInstanceFactory, a factory (and so a view model) a FactoryInstanceFactory, saved under the
 * definition's index key and under each secondary type.
 */
public final class KoinModules {
    private KoinModules() {
    }

    public static void addDefinition(Module module, BeanDefinition<?> definition) {
        InstanceFactory<?> factory = definition.getKind() == Kind.Singleton
                ? new SingleInstanceFactory<>(definition) : new FactoryInstanceFactory<>(definition);
        module.saveMapping(BeanDefinitionKt.indexKey(definition.getPrimaryType(), definition.getQualifier(), definition.getScopeQualifier()), factory, false);
        for (KClass<?> type : definition.getSecondaryTypes()) {
            module.saveMapping(BeanDefinitionKt.indexKey(type, definition.getQualifier(), definition.getScopeQualifier()), factory, false);
        }
        if (factory instanceof SingleInstanceFactory && module.getCreatedAtStart()) {
            module.getEagerInstances().add((SingleInstanceFactory<?>) factory);
        }
    }
}
