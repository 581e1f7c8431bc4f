// The map between the operator's API and the engine. The API answers in FE JSON already, so a
// successful answer is passed through as it is; a failed request becomes an FE page that holds the
// error, under the page URI that was asked for.
function respond() {
    var message = Android.getErrorMessageFromApp();
    var status = Android.getErrorStatusFromApp();
    if (!message && status === 0) {
        Android.executeAppResponse(Android.getFromApp());
        return;
    }
    var url = Android.getErrorUrlFromApp();
    var never = { type: "validUntil", value: 0 };
    var error = {
        header: { URI: "error@" + url, type: "FEText", cache: never },
        content: { errorInfo: { title: status > 0 ? "Greška " + status : "Greška", text: message || "" } }
    };
    var page = {
        header: { URI: url, type: "FEPage", cache: never },
        content: { elementsURI: [error.header.URI] },
        submits: []
    };
    Android.executeAppResponse(JSON.stringify({ mapVersion: "1", FEPages: [page], FEElements: [error] }));
}

function main() {
    respond();
}

function demo() {
    respond();
}
