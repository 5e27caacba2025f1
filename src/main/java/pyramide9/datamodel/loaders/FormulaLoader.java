/*
 * Wraps the formula string of each YAML entry in a GroovyPyramideScript and stores it, with a
 * fresh ID and the entry code, in a FormulaInfo appended to results.
 */
package pyramide9.datamodel.loaders;

import com.badlogic.gdx.Gdx;

import pyramide9.datamodel.FormulaInfo;
import pyramide9.loaders.DataNodeLoader;
import pyramide9.objects.groovy.GroovyPyramideScript;

public class FormulaLoader extends DataNodeLoader<FormulaInfo> {

    public FormulaLoader(String fromPath) {
        super(fromPath);
    }

    @Override
    public void parseYaml(Object o) {
        super.parseYaml(o);

        FormulaInfo formula = new FormulaInfo();
        formula.ID = results.getFreeID();
        formula.code = entityCode;
        // Read with no hasKey check, so every entry is treated as having a formula key.
        formula.groovyEffectScript = new GroovyPyramideScript(ya.getString("formula"));
        Gdx.app.log("debug","Finished loading another formula");
        results.add(formula);
    }
}
