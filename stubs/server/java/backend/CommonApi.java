// Part of the stand-in for the app's backends: the common parts (app version, dictionaries).
package backend;

/**
 * The latest app version per platform type, and the dictionaries: industry tags and the eight
 * project tag groups (each group's first tag has skey "1").
 */
class CommonApi {

    CommonApi(Server server) {
        State state = server.state;
        server.api("common/app/renewal/", request -> state.find("appVersions", "type", request.str("type")));
        server.apiv1("dictionary/IndustryTags/", request -> state.rows("industryTags"));
        server.apiv1("dictionary/project/", request -> state.rows("projectTags"));
    }
}
