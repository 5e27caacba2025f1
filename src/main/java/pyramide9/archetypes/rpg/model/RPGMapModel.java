/*
 * Model for one tiled map. After assets load it builds the "mission1" Floor, places the player's
 * mercenary at the floor's first entrance, puts the NPCs on the floor and moves between
 * "exploration" and "combat" modes. Creature movement is driven by the active controller of
 * creatureMovementControllerManager. creatureMoved refreshes fields of view and checks whether the
 * player is spotted, and processCollisions pauses play when a move hits an interaction. Attacks go
 * through combatProcessor and item pickups through itemProcessor. npcs, mapView and both
 * processors must be set before init, because placing creatures reads them.
 */
package pyramide9.archetypes.rpg.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;

import java.util.ArrayList;
import java.util.List;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.archetypes.rpg.model.interactions.GenericInteraction;
import pyramide9.archetypes.rpg.model.map.Floor;
import pyramide9.datamodel.ActionInfo;
import pyramide9.datamodel.GroupInfo;
import pyramide9.datamodel.items.Item;
import pyramide9.map.MapManager;
import pyramide9.map.PyramideMap;
import pyramide9.mvc.models.TiledMapModel;
import pyramide9.mvc.views.GenericMapView;
import pyramide9.mvc.views.PyramideView;
import pyramide9.objects.ModeList;
import pyramide9.objects.containers.NodeMapContainer;
import pyramide9.objects.movement.Move;
import pyramide9.objects.movement.MovementGoal;
import pyramide9.objects.movement.Point;
import pyramide9.preui.layouts.EventWindow;
import pyramide9.preui.layouts.StatusChanges;
import pyramide9.processors.groovy.CombatProcessor;
import pyramide9.processors.groovy.ItemProcessor;

public class RPGMapModel extends TiledMapModel {

    //STATE VARIABLES
    public NodeMapContainer<RPGCreature> pcCreatures;
    public List<RPGCreature> npcs;
    public List<Item> items;
    public GenericMapView mapView;
    public int currentTurn = 0;
    public Floor floor;
    public NodeMapContainer<ActionInfo> maneuvres;
    public NodeMapContainer<GroupInfo> maneuvreGroups;
    public ArrayList<RPGCreature> enemiesThatCanSeeYou;
    public CombatProcessor combatProcessor;
    public ItemProcessor itemProcessor;

    /**
     * The model starts in exploration; attack is where it switches to combat.
     */
    public RPGMapModel() {
        modeList.add("combat");
        modeList.add("exploration");
        enemiesThatCanSeeYou = new ArrayList<>();
        modeSelector.switchMode("exploration");
    }

    @Override
    public void queueAssets(AssetManager assets){
        mapManager = new MapManager<>();
        mapManager.loadMapList();
    }

    @Override
    public void onAssetsLoaded(AssetManager assets){
        // The map is loaded only once assets are ready. Maneuvre data comes from the provider
        // singleton, whose instance() runs its init on first use.
        floor = (Floor) mapManager.loadMap("mission1", new Floor(this));
        mapView.recalculateTileSize();
        maneuvreGroups = RPGModelDataProvider.instance().actionGroups;
        maneuvres = RPGModelDataProvider.instance().actions;
    }

    public void placeMercs(){
        pcCreatures = new NodeMapContainer<>();
        int entranceIndex = 0;
        // The single merc takes the floor's first entrance, so floor.entrances must hold at least
        // one point.
        Point entrance = floor.entrances.get(entranceIndex);
        entranceIndex++;
        RPGCreature mapMerc = new RPGCreature(new Point(entrance.x, entrance.y), RPGModelDataProvider.instance().fullCreatureList.getByCode("cyborg-1") );
        pcCreatures.add(mapMerc);
        // getMap returns floor, so this is the same creature index that placeCreatures uses for
        // NPCs.
        mapMerc.updateMapPosition(getMap().creatures);
        floor.fullCreatureList.add(mapMerc);
        mapMerc.setFOVBoard(this.floor);
        mapMerc.setPathfinder(this.floor);
        mapMerc.recalculateFOV();
        // Side 1 marks the player's creatures; placeCreatures gives NPCs side 2.
        mapMerc.side = 1;
        mapMerc.maxHP.value = 200;
        Gdx.app.log("debug", "placed merc creature" + mapMerc.name() + " at: " + mapMerc.position.toString());
        // getPC is index 0 of pcCreatures, which is the merc just added, so item scripts are bound
        // to this merc.
        itemProcessor.setContext(getPC());
        itemProcessor.bindValues();
    }

    public void placeCreatures(){
        ModeList aiModeList = new ModeList();
        aiModeList.add("wait");
        aiModeList.add("attack");
        // Each NPC is entered into the floor's creature index and full list, then has its FOV and
        // pathfinding bound to the floor.
        for (RPGCreature c : npcs){
            c.updateMapPosition(floor.creatures);
            floor.fullCreatureList.add(c);
            c.setFOVBoard(this.floor);
            c.setPathfinder(this.floor);
            c.recalculateFOV();
            c.side = 2;
        }
    }

    public void addGoal(RPGCreature merc, MovementGoal goal){
        merc.addGoal(goal);
    }



    @Override
    public void advanceTurn() {
        updateTurnCounter();
    }

    @Override
    public void show(){
        super.show();
    }

    @Override
    public boolean processCollisions(RPGCreature creature, Move move){
        GenericInteraction encounteredInteraction = floor.getInteraction(move);
        // A non-null interaction stops play for any moving creature, but only the PC is shown the
        // dialog; the returned true reports the collision.
        if (encounteredInteraction != null){
            stopPlaying();
            if (creature == getPC()) mapView.interactionView.displayInteractionDialog(encounteredInteraction, creature);
        };
        return encounteredInteraction != null;

    }

    private void updateTurnCounter(){
        currentTurn++;
    }

    public void startPlaying(){
        creatureMovementControllerManager.activeController.startPlaying();
    }

    @Override
    public void update(float dt) {
         creatureMovementControllerManager.activeController.update(dt);
    }

    public void stopPlaying(){
        creatureMovementControllerManager.activeController.stopPlaying();
    }

    public void trackChanges(){

    }

    public StatusChanges getChanges(){
        return new StatusChanges();
    }

    public void togglePlay(){
        // The choice depends on the active controller's isPlaying flag.
        if (creatureMovementControllerManager.activeController.isPlaying) stopPlaying();
        else                                                              startPlaying();
    }

    @Override
    public PyramideMap getMap() {
        return floor;
    }

    public boolean inCombat(){
        return modeSelector.inMode("combat");
    }

    /** The agent uses the action on the target, if it has one, sees the target and the action's reqs hold; false if refused. */
    public boolean attack(RPGCreature agent, RPGCreature target, ActionInfo action){
        // Context and bound values are set before the checks because evaluateActionConditions is
        // run on them.
        combatProcessor.setContext(agent, target, action);
        combatProcessor.bindValues();
        // Checks run left to right and stop at the first failure: no action, a dead target, a
        // target out of the agent's sight, or failed action conditions. Any of these logs a
        // refusal and changes nothing else.
        if (action == null || !target.isAlive || !agent.fovBoard.canSee(target.position) || !combatProcessor.evaluateActionConditions()){
            getEventWindow().addEvent(agent.name() + " can't attack " + target.name() + ".");
            return false;
        }
        // A valid attack puts the model in combat mode and aggravates the target whether or not
        // the roll succeeds.
        modeSelector.switchMode("combat");
        target.ai.setAggravated();
        // Both creatures track changes before the attack is processed. After processing,
        // fillChangesList gathers combatProcessor.changes, which are posted to the event window.
        agent.trackChanges();
        target.trackChanges();
        combatProcessor.processAttack();
        if (!combatProcessor.rollSuccessful) agent.statusChanges.add(agent.name() + " misses " + target.name() + ".");
        combatProcessor.fillChangesList();
        getEventWindow().addEventsFromList(combatProcessor.changes);
        // Action points drop by action.time; for example, 10 points and a time of 4 leave 6. No
        // lower bound is applied here.
        agent.setActionPoints(agent.getActionPoints() - action.time);
        // A target killed by this attack leaves play at once.
        if (!target.isAlive) removeCreature(target);
        return true;
    }

    /** A dead creature leaves play: the map's index, the NPC list (so the turn queue) and the stage. */
    public void removeCreature(RPGCreature creature){
        creature.removeCreatureFromTile();
        floor.fullCreatureList.remove(creature);
        npcs.remove(creature);
        mapView.removeMapObjectActor(creature);
    }

    public void recalculateEnemyLOS(){
        for (RPGCreature npc : npcs){
            npc.recalculateFOV();
        }

    }

    public RPGCreature getPC() {
        // This fails until placeMercs has created pcCreatures.
        return pcCreatures.getByIndex(0);
    }

    public void checkIfPCIsSeen(){
        // The list is rebuilt on every call. Only NPCs whose AI is waiting are tested, and each
        // one that sees the PC is aggravated and posts its own message, so two spotting NPCs give
        // two messages.
        enemiesThatCanSeeYou.clear();
        for (RPGCreature npc : npcs){
            if (npc.ai.isWaiting()) {
                if (npc.fovBoard.canSee(getPC().position)){
                    enemiesThatCanSeeYou.add(npc);
                    getEventWindow().addEvent("You have been spotted!");
                    npc.ai.setAggravated();
                }
            }
        }
    }


    @Override
    public void creatureMoved(RPGCreature creature, Move move) {
        // Only the moving creature's FOV is refreshed here; then every waiting NPC checks for the
        // PC using its current FOV.
        creature.recalculateFOV();
        checkIfPCIsSeen();
    }

    @Override
    public void init(){
        super.init();
        // The mercs are placed first, so pcCreatures and the itemProcessor context exist before
        // the NPCs are added.
        placeMercs();
        placeCreatures();
    }

    @Override
    public List<RPGCreature> getNPCCreatures() {
        return npcs;
    }

    @Override
    public List<RPGCreature> getPCCreatures() {
        return pcCreatures;
    }

    @Override
    public List<RPGCreature> getAllCreatures(){
        // The result is a new list with NPCs first, then PCs, so changing it does not touch the
        // model's own lists.
        ArrayList<RPGCreature> result = new ArrayList<RPGCreature>();
        result.addAll(this.npcs);
        result.addAll(this.getPCCreatures());
        return result;
    }

    @Override
    public void invokeNextTurn() {
        // A new turn resets every creature's action points, has the controller recalculate and
        // resumes play; currentTurn is not changed here.
        for (RPGCreature c : getAllCreatures()) {
            c.resetActionsPoints();
        }
        creatureMovementControllerManager.activeController.recalculate();
        startPlaying();
    }

    @Override
    public void checkForTileEffects(RPGCreature creature){
        // Items are keyed by tile position. A picked-up item is taken off the view, passed to the
        // creature's inventory and removed from the floor.
        if (this.getFloor().items.containsKey(creature.position)){
            Item item = this.getFloor().items.get(creature.position);
            mapView.removeMapObjectActor(item);
            creature.inventory.passItem(item);
            this.getFloor().removeItem(creature.position);
            if (item.info.pickupEffectScript!=null) {
                // The pickup script runs with the context that placeMercs gave itemProcessor.
                itemProcessor.processScript(item.info.pickupEffectScript, false);
            }
        }
    }

    @Override
    public PyramideView getGenericView(){
        return mapView;
    }

    @Override
    public EventWindow getEventWindow(){
        return mapView.getEventWindow();
    }
}
